/*
 * Shows one room's lock and offers two actions: requesting a temporary password and opening the
 * reset-password screen. initData reads the room from the fragment arguments, and both click
 * actions read that room. A temporary-password request goes to the presenter; setTempPwdData, the
 * view callback, shows the password in a dialog whose button copies it to the clipboard.
 */
package com.prilania.houserent.modules.electroniclock;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseFragment;
import com.prilania.houserent.common.dialog.TempLockPwdDialog;
import com.prilania.houserent.common.widget.WaveView;
import com.prilania.houserent.data.beans.ResultLockList;
import com.prilania.houserent.data.beans.ResultTempLockPwd;
import com.prilania.houserent.modules.electroniclock.contract.GateWayLockContract;
import com.prilania.houserent.modules.electroniclock.presenter.GateWayLockPresenterImpl;

public class GateWayLockFragment extends BaseFragment<GateWayLockPresenterImpl> implements GateWayLockContract.IGateWayLockView {
    @BindView(R.id.waveview)
    WaveView waveview;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.ll_short_time_pwd)
    LinearLayout llShortTimePwd;
    @BindView(R.id.ll_ret_pwd)
    LinearLayout llRetPwd;
    /**
     * Null until initData runs, so either click before then would fail on it.
     */
    ResultLockList.DataBean.RoomsBean mRoomsData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gateway_lock;
    }

    @Override
    public GateWayLockPresenterImpl getPresenter() {
        return new GateWayLockPresenterImpl(this);
    }

    @Override
    public void initView() {
        // Starts the wave animation as soon as the views are bound.
        waveview.start();
    }

    @Override
    public void initData() {
        // getArguments() must be non-null, which holds when ElectronicLockActivity creates this
        // fragment with its bundle.
        mRoomsData = (ResultLockList.DataBean.RoomsBean) getArguments().get("LockData");
    }

    @OnClick({R.id.ll_short_time_pwd, R.id.ll_ret_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_short_time_pwd:
                // The whole room object is handed to the presenter, not just its lock id.
                mPresenter.getTempPwd(mRoomsData);
                break;
            case R.id.ll_ret_pwd:
                // ReSetLockPwdActivity reads "lockId" with getIntExtra and falls back to 0, so the
                // id has to arrive as an int.
                startActivity(new Intent(getActivity(), ReSetLockPwdActivity.class).putExtra("lockId", mRoomsData.getLock().getId()));
                break;
        }
    }

    @Override
    public void setTempPwdData(ResultTempLockPwd.DataBean mDataBean) {
        TempLockPwdDialog tempLockPwdDialog = new TempLockPwdDialog(getContext());
        // The password goes on the first line and a fixed validity notice on the second.
        tempLockPwdDialog.setMsg("临时密码：" + mDataBean.getPwd() + "\n" + "有效期：10分钟");
        tempLockPwdDialog.setListener(new TempLockPwdDialog.ClickListener() {
            @Override
            public void ButtonClick() {
                // Copies only the password, not the whole message, then confirms with a toast and
                // closes the dialog.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mDataBean.getPwd());
                toast("复制成功");
                tempLockPwdDialog.dismiss();
            }
        });
        tempLockPwdDialog.show();
    }
}
