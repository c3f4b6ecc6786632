/*
 * Abstract fragment base that inflates the subclass's layout and binds its ButterKnife fields. It
 * fills shared fields (host activity, application object, current user, a progress dialog) and
 * then calls the subclass hooks initData, initView and initEvent in that order. The binding is
 * released in onDestroyView.
 */
package com.solnevo.free.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnevo.free.R;
import com.solnevo.free.bean.UserBean;
import com.solnevo.free.view.ProgressDialog;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {

    Unbinder unbinder;

    //获取进度条
    public ProgressDialog progressDialog;

    //全局数据
    public MyApplication application;

    //当前活动实例
    public Activity myActivity;

    public UserBean user;

    /**
     * 初始化视图
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own width and height attributes are
        // not turned into layout params; the fragment manager attaches the returned view to the
        // container itself.
        View view = View.inflate(getContext(), getLayoutId(), null);
        myActivity = getActivity();

        // Binding must happen before the init hooks so that injected view fields are already set
        // when they run.
        unbinder = ButterKnife.bind(this, view);
        application = (MyApplication) myActivity.getApplication();
        // The user is read once per view creation; a later setUser on the application is not seen
        // here until the view is created again.
        user = application.getUser();

        progressDialog = new ProgressDialog(getActivity(),  R.style.ProgressDialogStyle);

        // The fixed order lets initView use what initData prepared, and lets initEvent attach
        // listeners to views set up in initView.
        initData();
        initView();
        initEvent();
        return view;
    }

    /**
     * 获取布局资源 id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never reached the bind call.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

}
