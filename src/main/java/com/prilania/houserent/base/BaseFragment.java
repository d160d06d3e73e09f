/*
 * Fragment version of BaseActivity. The presenter and dialog are created in onCreate, the layout
 * is inflated and bound in onCreateView, and initData then initView run in onViewCreated, the
 * reverse of the activity order. The presenter, dialog and bindings are all released in onDestroy.
 */
package com.prilania.houserent.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prilania.house_rent.R;
import com.prilania.houserent.common.dialog.HoloProgressDialog;

public abstract class BaseFragment<T extends IBasePresenter> extends Fragment implements IBaseView {
    public T mPresenter;
    HoloProgressDialog dialog;
    Unbinder mUnbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        // The dialog is built from the host activity, which is attached by onCreate.
        dialog = new HoloProgressDialog(getActivity(),R.style.ComomnDialog);
        mPresenter.onCreate();
    }
    public abstract T getPresenter();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(getLayoutId(), container, false);
        // mUnbinder is set only here, and onDestroy unbinds it, so onDestroy relies on
        // onCreateView having run.
        mUnbinder = ButterKnife.bind(this,inflate);
        return inflate;
    }

    public abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }
    public abstract void initView();
    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter teardown, which cancels pending calls, the progress dialog and view unbinding
        // all end in onDestroy.
        mPresenter.onDestroy();
        dialog.dismiss();
        mUnbinder.unbind();
    }

    @Override
    public void toast(String text) {
        Toast.makeText(getContext(),text,Toast.LENGTH_LONG).show();
    }

    @Override
    public void finishActivity() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void showProgressDialog() {
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void callPhone(String Phone){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+Phone));
        startActivity(intent);
    }

    @Override
    public void hideProgressDialog() {
        dialog.dismiss();
    }

}
