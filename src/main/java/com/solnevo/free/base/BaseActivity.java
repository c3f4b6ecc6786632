/*
 * Gives every screen one startup order: set the layout from getLayoutId, bind views, read the
 * application and its user, create the progress dialog, then call initData and initView. onDestroy
 * then dismisses the dialog and releases the binding.
 */
package com.solnevo.free.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnevo.free.R;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.view.ProgressDialog;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    Unbinder unbinder;

    //获取进度条
    public ProgressDialog progressDialog;

    //全局数据
    public MyApplication application;

    public UserBean user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes before the init hooks so subclasses can use bound views inside them.
        unbinder = ButterKnife.bind(this);
        // The cast requires the app's Application class to be MyApplication. user is read only
        // once, here.
        application = (MyApplication) getApplication();
        user = application.getUser();
        progressDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
        initData();
        initView();
    }

    /**
     * 获取布局资源 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed is dismissed first, before
        // super.onDestroy runs.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

}
