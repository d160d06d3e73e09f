/*
 * Shows the user's profile page and routes taps on its rows to other screens. Each resume asks
 * MinePresenterImpl for the certification state, user details and unpaid bills. setUserDetail and
 * setWaitPayBill fill the labels and badges, and they store isRealName and contractId. onClick
 * reads that state later: the real-name row opens only while isRealName is false, and the bill and
 * sign-contract pages carry contractId. Rows that open web pages go through switchWebViewActivity,
 * which sends a user without a token to LoginActivity instead.
 */
package com.prilania.houserent.modules.main;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseFragment;
import com.prilania.houserent.common.widget.BadgeView;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.data.beans.ResultQueryIdCertification;
import com.prilania.houserent.data.beans.ResultUserDetail;
import com.prilania.houserent.data.beans.ResultWaitPayBill;
import com.prilania.houserent.modules.authentication.RealNameActivity;
import com.prilania.houserent.modules.electroniclock.ElectronicLockActivity;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.main.contract.MineContract;
import com.prilania.houserent.modules.main.presenter.MinePresenterImpl;
import com.prilania.houserent.modules.webview.WebViewActivity;
import com.prilania.houserent.utils.StringUtils;

/**
 * 类功能描述：个人中心Fragment
 */

public class MineFragment extends BaseFragment<MinePresenterImpl> implements MineContract.IMineView {
    @BindView(R.id.top_panel_view)
    RelativeLayout topPanelView;
    @BindView(R.id.title_bar_name)
    TextView titleBarName;//标题
    @BindView(R.id.title_bar_back_arrow)
    ImageView titleBarBackArrow;//返回按钮
    @BindView(R.id.title_bar_right_txt)
    TextView titleBarRightTxt;//右边按钮
    @BindView(R.id.title_bar_right_image)
    ImageView titleBarRightImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_realname_status)
    TextView tvRealnameStatus;
    @BindView(R.id.tv_realname_status2)
    TextView tvRealnameStatus2;
    @BindView(R.id.rl_realName)
    RelativeLayout rlRealName;
    @BindView(R.id.rl_system_manage)
    RelativeLayout rlSystemManage;
    @BindView(R.id.rl_contract)
    RelativeLayout rlContract;
    @BindView(R.id.rl_bill)
    RelativeLayout rlBill;
    @BindView(R.id.rl_sign_contract)
    RelativeLayout rlSignContract;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.iv_bill)
    ImageView ivBill;
    @BindView(R.id.iv_sign_contract)
    ImageView ivSignContract;
    @BindView(R.id.rl_lock)
    RelativeLayout rlLock;

    /**
     * Contract id from the last unpaid-bill reply. It stays 0 until setWaitPayBill receives
     * non-null data, so an earlier tap on the bill row appends 0 to the bill path.
     */
    private int contractId;
    /**
     * Set by setUserDetail. While false, tapping the real-name row opens RealNameActivity; once
     * true, that tap does nothing.
     */
    private boolean isRealName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MinePresenterImpl getPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    public void initView() {
        titleBarRightImage.setImageResource(R.mipmap.icon_msg);
    }

    @Override
    public void initData() {
        tvPhone.setText(StringUtils.formatPhoneNumber(AccountInfo.getInstance().getLoginPn()));
        // An empty token shows the login prompt. Otherwise the name stays blank until
        // setUserDetail writes the certified or account name.
        tvName.setText(TextUtils.isEmpty(AccountInfo.getInstance().getToken()) ? "点击登录" : "");
    }

    @Override
    public void onResume() {
        // The three queries run on every resume, so coming back from login or real-name
        // verification redraws the name, status and badges.
        super.onResume();
        mPresenter.queryIdCertification();//获取身份认证情况
        mPresenter.getUserDetail();//获取个人信息
        mPresenter.getWaitPayBill();//获取待支付账单数
    }

    @OnClick({R.id.rl_bill, R.id.rl_contract, R.id.rl_lock, R.id.rl_realName, R.id.rl_collect, R.id.rl_sign_contract, R.id.rl_system_manage, R.id.tv_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_name: //点击登录
                // With a token present the tap does nothing, because the label then holds the
                // user's name rather than the prompt.
                String token = AccountInfo.getInstance().getToken();
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;

            case R.id.rl_realName:
                if (!isRealName) {
                    startActivity(new Intent(getActivity(), RealNameActivity.class));
                }
                break;
            case R.id.rl_system_manage:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                break;
            case R.id.rl_contract:
                switchWebViewActivity("https://rent.example/user/contract", 0);
                break;
            case R.id.rl_bill:
                // contractId is appended to the bill path, so a contractId of 25 gives a path
                // ending in needpay/25.
                switchWebViewActivity("https://rent.example/user/needpay/" + contractId, 0);
                break;
            case R.id.rl_sign_contract:
                // Only this row passes contractId as an intent extra; the other web rows pass 0.
                switchWebViewActivity("https://rent.example/user/sign", contractId);
                break;
            case R.id.rl_collect:
                switchWebViewActivity("https://rent.example/user/collect", 0);
                break;
            case R.id.rl_lock:
                startActivity(new Intent(getActivity(), ElectronicLockActivity.class));
                break;
        }
    }

    @Override
    public void setQueryIdCertificationData(ResultQueryIdCertification data) {

    }

    @Override
    public void setUserDetail(ResultUserDetail data) {
        // Certified users get the certified wording, white text on the highlighted frame and their
        // certified real name. Others get the uncertified wording, the grey frame and the account
        // name.
        if (data.getData().isIscertReal()) {
            isRealName = true;
            tvRealnameStatus2.setText("已认证");
            tvRealnameStatus.setText("真实身份认证");
            tvRealnameStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            tvRealnameStatus.setBackgroundResource(R.drawable.text_frame_clr_f0ac3e);
            tvName.setText(data.getData().getCertRealName());
        } else {
            isRealName = false;
            tvRealnameStatus2.setText("未认证");
            tvRealnameStatus.setText("未认证");
            tvRealnameStatus.setBackgroundResource(R.drawable.text_frame_clr_ececec);
            tvName.setText(data.getData().getName());
        }
        // A house-list size of 0 leaves the label's previous text in place, so the collect count
        // is written only when it is non-zero.
        if (data.getData().getHouseListSize() != 0)
            tvCollectNum.setText(data.getData().getHouseListSize() + "");
    }

    @Override
    public void setWaitPayBill(ResultWaitPayBill data) {
        // Null bill data leaves contractId and both badges unchanged. The same unpaid amount is
        // drawn on both the bill icon and the sign-contract icon.
        if (data.getData() != null) {
            contractId = data.getData().getContractId();
            setBadgeView(ivBill, data.getData().getWaitPayBillAmt());
            setBadgeView(ivSignContract, data.getData().getWaitPayBillAmt());
        }
    }

    /**
     * A count of 0 hides a badge drawn earlier and otherwise draws nothing. Each call replaces the
     * BadgeView on iv.
     */
    void setBadgeView(ImageView iv, int msgCount) {
        // Proceeds when the count is non-zero, or when the icon's parent has BadgeView.class as
        // its tag. The tag test compares references with the class object.
        if (msgCount != 0 || ((View) iv.getParent()).getTag() == BadgeView.class) {
            BadgeView badgeView = new BadgeView(getContext());
            badgeView.setTargetView(iv);
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
            badgeView.setBadgeCount(msgCount);
        }
    }


    private void switchWebViewActivity(String url, int contractId) {
        String token = AccountInfo.getInstance().getToken();
        // Every web-page row needs a token, and without one the user goes to login instead. Extras
        // go under the keys URL and contractId.
        if (TextUtils.isEmpty(token)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            Intent it = new Intent(getActivity(), WebViewActivity.class);
            it.putExtra("URL", url);
            it.putExtra("contractId", contractId);
            startActivity(it);

        }
    }
}
