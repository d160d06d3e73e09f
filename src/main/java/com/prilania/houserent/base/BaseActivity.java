/*
 * Base screen for the MVP setup. onCreate takes the presenter from the subclass and starts it,
 * then sets the layout, binds views with ButterKnife, builds the progress dialog, runs initView
 * and initData, and finally sets a white status bar. It implements IBaseView so presenters can
 * toast, toggle the dialog, dial or finish through it.
 */
package com.prilania.houserent.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prilania.house_rent.R;
import com.prilania.houserent.common.dialog.HoloProgressDialog;
import com.prilania.houserent.utils.StatusBarUtils;

public abstract class BaseActivity<T extends IBasePresenter> extends AppCompatActivity implements IBaseView {

    public T mPresenter;
    Unbinder mUnbinder;
    HoloProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getPresenter runs before setContentView, so it must return a non-null presenter that
        // needs no views yet.
        mPresenter = getPresenter();
        mPresenter.onCreate();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it must come after setContentView and before
        // initView.
        mUnbinder = ButterKnife.bind(this);
        dialog = new HoloProgressDialog(this,R.style.ComomnDialog);
        initView();
        initData();
        // Runs after initView and initData, so a status bar colour set there is replaced by white.
        setStatusBarColour(R.color.color_white);
    }

    /**
     * 获取presenter实体
     * @return mPresenter
     */
    public abstract T getPresenter();

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down and the progress dialog dismissed before the views are unbound.
        mPresenter.onDestroy();
        dialog.dismiss();
        mUnbinder.unbind();
    }

    /**
     * 设置当前activity 对应的layout资源id
     * @return layoutId
     */
    public abstract int getLayoutId();

    /**
     * activity的几个主要初始化方法，按照层级依赖来进行分割，层次分明，见名知意
     */
    public abstract void initView();
    public abstract void initData();

    /**
     * 吐丝
     * @param text toastText
     */
    @Override
    public void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 设置状态栏颜色
     * @param color 颜色
     */
    public void setStatusBarColour(int color){
        StatusBarUtils.setStatusBarColor(this,color,true);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showProgressDialog() {
        if(!dialog.isShowing() && dialog !=null){
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

    @Override
    public void callPhone(String Phone){
        // ACTION_DIAL only opens the dialler with the number filled in and places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+Phone));
        startActivity(intent);
    }
}
