/*
 * A screen with a back arrow, a title, a list and a confirm button, laid out from
 * activity_cashier_desk. Its views are bound by field and its presenter comes from getPresenter.
 * initView only sets the title bar, and initData loads nothing.
 */
package com.prilania.houserent.modules.pay;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.modules.pay.contract.CashierDeskContract;
import com.prilania.houserent.modules.pay.presenter.CashierDeskPresenterImpl;

public class CashierDeskActivity extends BaseActivity<CashierDeskPresenterImpl> implements CashierDeskContract.ICashierDeskView {

    @BindView(R.id.title_bar_back_arrow)
    ImageView titleBarBackArrow;
    @BindView(R.id.title_bar_name)
    TextView titleBarName;
    @BindView(R.id.lv_pay_tools)
    ListView lvPayTools;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;


    @Override
    public CashierDeskPresenterImpl getPresenter() {
        // Builds a new presenter on each call, with this activity as its view.
        return new CashierDeskPresenterImpl(this);
    }

    @Override
    public void initView() {
        // Sets only the icon and title text; none of the bound views gets a listener here.
        titleBarBackArrow.setImageResource(R.mipmap.icon_head_back);
        titleBarName.setText("选择付款方式");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cashier_desk;
    }

}
