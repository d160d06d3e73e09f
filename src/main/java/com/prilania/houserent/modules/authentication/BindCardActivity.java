/*
 * Second step of the identity flow: shows the certified name passed in from the previous screen,
 * takes a bank card number and hands it to BindCardPresenterImpl to bind a withdrawal card. The
 * name and ID number arrive as intent extras under "cerName" and "cerNum", and initData stores
 * them. A click on the next button sends them with the typed card number, and the presenter does
 * the checking and the request.
 */
package com.prilania.houserent.modules.authentication;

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
import com.prilania.houserent.modules.authentication.contract.BindCardContract;
import com.prilania.houserent.modules.authentication.presenter.BindCardPresenterImpl;

public class BindCardActivity extends BaseActivity<BindCardPresenterImpl> implements BindCardContract.IBindCardView {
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
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_input_cardnm)
    EdiTextWithDel etInputCardnm;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Set from the launching intent in initData, and null if the launcher put no extra under that
     * key.
     */
    private String cerName;
    private String cerNum;

    @Override
    public void initView() {

    }

    @Override
    public BindCardPresenterImpl getPresenter() {
        return new BindCardPresenterImpl(this);
    }

    @Override
    public void initData() {
        // These keys must match the ones RealNameActivity.switchBindCardActiviy puts on its
        // intent.
        cerName = getIntent().getStringExtra("cerName");
        cerNum = getIntent().getStringExtra("cerNum");

        titleBarBackArrow.setImageResource(R.mipmap.icon_head_back);
        tvName.setText(cerName);
    }

    @OnClick({R.id.title_bar_back_arrow, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_arrow:
                finish();
                break;
            case R.id.btn_next:
                // An empty field is passed on as "", and the presenter rejects it with a toast,
                // not this view.
                mPresenter.next(cerName, cerNum, etInputCardnm.getText().toString());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_card;
    }


}
