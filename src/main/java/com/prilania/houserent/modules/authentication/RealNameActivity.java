/*
 * First step of the identity flow: collects a real name and an ID card number, hands both to
 * ReaNamePresenterImpl, and opens BindCardActivity when the presenter calls back on success.
 * switchBindCardActiviy forwards the two field values as "cerName" and "cerNum" extras, which
 * BindCardActivity reads in initData. It then finishes this screen, so the back button from the
 * card screen does not return here.
 */
package com.prilania.houserent.modules.authentication;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseActivity;
import com.prilania.houserent.common.widget.EdiTextWithDel;
import com.prilania.houserent.modules.authentication.contract.RealNameContract;
import com.prilania.houserent.modules.authentication.presenter.ReaNamePresenterImpl;
import com.prilania.houserent.utils.ButtonEnableHelper;

public class RealNameActivity extends BaseActivity<ReaNamePresenterImpl> implements RealNameContract.IRealNameView {
    @BindView(R.id.title_bar_back_arrow)
    ImageView titleBarBackArrow;
    @BindView(R.id.title_bar_name)
    TextView titleBarName;
    @BindView(R.id.title_bar_right_txt)
    TextView titleBarRightTxt;
    @BindView(R.id.title_bar_right_image)
    ImageView titleBarRightImage;
    @BindView(R.id.top_panel_view)
    RelativeLayout topPanelView;
    @BindView(R.id.et_input_name)
    EdiTextWithDel etInputName;
    @BindView(R.id.et_input_idcard_nm)
    EdiTextWithDel etInputIdcardNm;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        titleBarBackArrow.setImageResource(R.mipmap.icon_head_back);

        ButtonEnableHelper buttonEnableHelper = new ButtonEnableHelper(this);
        buttonEnableHelper.setButtonEnable(btnNext, etInputIdcardNm, etInputName);
    }

    @Override
    public ReaNamePresenterImpl getPresenter() {
        return new ReaNamePresenterImpl(this);
    }


    @OnClick({R.id.title_bar_back_arrow, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_arrow:
                finish();
                break;
            case R.id.btn_next:
                // Both values are read as raw text, so empty fields reach the presenter as "" and
                // are caught there, with the name checked first.
                mPresenter.next(etInputName.getText().toString(),
                        etInputIdcardNm.getText().toString());
                break;
        }
    }

    @Override
    public void switchActivity() {
        // Opens the card screen without extras, so getStringExtra returns null for cerName and
        // cerNum there.
        startActivity(new Intent(this, BindCardActivity.class));
        finish();
    }

    @Override
    public void switchBindCardActiviy() {
        Intent intent = new Intent(this, BindCardActivity.class);
        // The values come from the fields when the success callback runs, not from what was sent
        // in the request, so edits made while the request is pending are the ones forwarded.
        intent.putExtra("cerName", etInputName.getText().toString());
        intent.putExtra("cerNum", etInputIdcardNm.getText().toString());
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }

}
