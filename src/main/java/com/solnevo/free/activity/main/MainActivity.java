/*
 * Hosts three pages in a ViewPager and, once started, asks the server for the latest app version.
 * When the reported version is higher than the installed one, a dialog lets the user start
 * updateApp. On Android 8.0 and later, updateApp may first send the user to the system screen for
 * installing unknown apps, and onActivityResult calls it again on return. A downloaded package is
 * installed only after isSignedLikeThisApp matches its package name and signatures against the
 * running app. The back key needs two presses within two seconds to leave the app.
 */
package com.solnevo.free.activity.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.solnevo.free.R;
import com.solnevo.free.activity.main.fragment.HomeFragment;
import com.solnevo.free.activity.main.fragment.MeFragment;
import com.solnevo.free.activity.main.fragment.StatisticsFragment;
import com.solnevo.free.adapter.MyFragmentAdapter;
import com.solnevo.free.base.AppConstants;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.bean.AppUpdateBean;
import com.solnevo.free.bean.ReturnDataBean;
import com.solnevo.free.net.NetWorks;
import com.solnevo.free.utils.CommonUtils;
import com.solnevo.free.utils.DensityUtil;
import com.solnevo.free.utils.DownloadUtil;
import com.solnevo.free.utils.LogUtils;
import com.solnevo.free.utils.ToastUtils;
import com.solnevo.free.view.TextDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private MyFragmentAdapter adapter;
    private List<Fragment> fragments;
    //上次按下返回键的时间，用于判断是否退出
    private long firstTime;
    private int num;
    /**
     * Starts empty and is filled only by a successful update response, so an updateApp call before
     * that shows the bad-address toast and returns.
     */
    private String upDataUrl = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        //绑定适配器
        fragments = new ArrayList<>(3);
        HomeFragment home = new HomeFragment();
        StatisticsFragment statistics = new StatisticsFragment();
        MeFragment me = new MeFragment();
        // The order of adds fixes the page indices that onViewClicked uses: 0 home, 1 statistics,
        // 2 me.
        fragments.add(home);
        fragments.add(statistics);
        fragments.add(me);
        adapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        DensityUtil.initStyleList80();
        DensityUtil.initStyleList60();
    }

    @Override
    protected void initData() {

        getAppUpdate();
    }

    public void getAppUpdate() {
        NetWorks.getAppUpdate(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                Gson gson = new Gson();
                // The body is read as an envelope whose data field is itself a JSON string, which
                // is parsed a second time into the target bean.
                ReturnDataBean bean = gson.fromJson(s, ReturnDataBean.class);
                // Only a return code of 10001 leads to parsing the update bean; any other code
                // shows the data string as a long toast, and network errors are dropped without
                // notice.
                if (bean.getReturnCode() == 10001) {
                    AppUpdateBean appUpdateBean = gson.fromJson(bean.getData(), AppUpdateBean.class);
                    // The URL is stored even when no update is needed, so a later updateApp call
                    // can still use it.
                    upDataUrl = appUpdateBean.getUrl();
                    // For example, installed version 5 against server version 6 opens the dialog,
                    // while an equal or higher installed version shows nothing. Only the confirm
                    // button gets a listener here.
                    if (CommonUtils.getVersionCode(MainActivity.this) < appUpdateBean.getVersion()) {
                        TextDialog dialog = new TextDialog(MainActivity.this, "提示", "发现最新版本，是否立即更新", "立即更新", "暂不更新");
                        dialog.setOnConfirmOnclickListener(new TextDialog.onConfirmOnclickListener() {
                            @Override
                            public void onClick() {
                                updateApp();
                            }
                        });
                        dialog.show();

                    }
                } else {
                    ToastUtils.longToast(bean.getData());
                }


            }
        });
    }

    private void updateApp() {
        if (TextUtils.isEmpty(upDataUrl)) {
            ToastUtils.shortToast("下载地址错误");
            return;
        }

        // From Android 8.0 an app needs the user's leave to install packages; without it the user
        // is sent to that settings page and the download waits until onActivityResult calls back
        // in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, AppConstants.PERMISSIONS_REQUEST_UPVERSION);
                return;
            }
        }

        ToastUtils.shortToast("APP下载中...");
        // The dialog opens before any progress arrives; onDownloading reopens it if it has been
        // closed in the meantime.
        progressDialog.show();
        progressDialog.setMessage("APP下载中...");
        DownloadUtil.get().download(upDataUrl, "download", new DownloadUtil.OnDownloadListener() {


            @Override
            public void onDownloadSuccess(final File file) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The signature check runs before any install step; a file that fails it is
                // deleted and nothing is launched.
                if (!isSignedLikeThisApp(file)) {
                    file.delete();
                    ToastUtils.shortToast("安装包校验失败");
                    return;
                }

                ToastUtils.shortToast("下载完成");

                // The installer intent is built and started inside an Observable subscribed on the
                // io scheduler.
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // From Android 7.0 a file URI may not be handed to another app, so the
                        // file is shared as a content URI from the FileProvider authority with a
                        // read grant; earlier versions pass the plain file URI with a new-task
                        // flag.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri uriForFile = FileProvider.getUriForFile(MainActivity.this, "com.solnevo.free.fileProvider", file);
                            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        startActivity(intent);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }

            @Override
            public void onDownloading(String progress) {
                LogUtils.i("progress" + progress);
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }

                // The progress text is shown exactly as DownloadUtil reports it.
                progressDialog.setMessage("已下载" + progress);
            }

            @Override
            public void onDownloadFailed(Throwable e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ToastUtils.shortToast("下载失败");
            }
        });
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature array equals the installed app's element by element in the
     * same order. Any failed step, including the installed package not being found, yields false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a grant this re-enters updateApp, which then passes the permission check and starts
        // the download.
        if (requestCode == AppConstants.PERMISSIONS_REQUEST_UPVERSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getPackageManager().canRequestPackageInstalls()) {
                    updateApp();
                } else {
                    ToastUtils.shortToast("未获取安装权限");
                }
            }
        }
    }


    /**
     * Each bottom tab selects the page index fixed by the add order in initView.
     */
    @OnClick({R.id.ll_home, R.id.ll_me, R.id.ll_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                vpContent.setCurrentItem(0);
                break;
            case R.id.ll_statistics:
                vpContent.setCurrentItem(1);
                break;
            case R.id.ll_me:
                vpContent.setCurrentItem(2);
                break;
        }

    }

    /**
     * 点击手机的返回键，程序退出
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // firstTime starts at 0, so the first press always lands here. A second press within
            // 2000 ms, for example at 1500 ms, falls to the else branch; at 2500 ms it only shows
            // the toast again and restarts the window.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                ToastUtils.shortToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
                return true;
            } else {
                // finish is followed by System.exit(0), which ends the whole process, not only
                // this activity.
                finish();
                System.exit(0);
            }

            return true;
        }
        // Other keys, and back events that are not key-down, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
