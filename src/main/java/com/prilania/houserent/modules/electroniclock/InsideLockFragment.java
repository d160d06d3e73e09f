/*
 * An empty lock fragment that only supplies a layout and a presenter; initView and initData do
 * nothing. It uses the same layout as GateWayLockFragment but binds none of its views.
 */
package com.prilania.houserent.modules.electroniclock;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseFragment;
import com.prilania.houserent.modules.electroniclock.contract.InsideLockContract;
import com.prilania.houserent.modules.electroniclock.presenter.InSideLockPresenterImpl;

public class InsideLockFragment extends BaseFragment<InSideLockPresenterImpl> implements InsideLockContract.IInsideLockView{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_gateway_lock;
    }

    @Override
    public InSideLockPresenterImpl getPresenter() {
        return new InSideLockPresenterImpl(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
