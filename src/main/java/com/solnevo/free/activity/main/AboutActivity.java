/*
 * Shows an about screen with a toolbar whose back arrow closes it, and a label with the app's
 * version name read through CommonUtils. All setup happens in initView, and initData has nothing
 * to load.
 */
package com.solnevo.free.activity.main;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.solnevo.free.R;
import com.solnevo.free.base.BaseActivity;
import com.solnevo.free.utils.CommonUtils;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tb_head)
    Toolbar tbHead;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initView() {
        //设置标题
        tbHead.setTitle("关于普趣");
        //设置标题颜色
        tbHead.setTitleTextColor(getResources().getColor(R.color.white));
        //绑定actionbar
        setSupportActionBar(tbHead);
        //设置返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //获取本地版本号
        String versionName = CommonUtils.getVersionName(AboutActivity.this);
        // The label prefix is joined to the version name exactly as returned.
        tvVersion.setText("当前版本号:"+versionName);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and finishes the activity.
        if(item.getItemId()==android.R.id.home){//绑定返回键
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

}
