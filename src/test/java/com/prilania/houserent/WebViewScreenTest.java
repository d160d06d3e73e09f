package com.prilania.houserent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.ejupay.sdk.service.EjuPayResultCode;
import com.ejupay.sdk.EjuPayManager;
import com.prilania.house_rent.R;
import com.prilania.houserent.common.widget.BadgeView;
import com.prilania.houserent.modules.authentication.RealNameActivity;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.pay.CashierDeskActivity;
import com.prilania.houserent.modules.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web view screen's action URLs and payment, the cashier desk.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewScreenTest {
    private WebViewActivity screen;
    private WebView web;
    /**
     * The client the activity installed on its WebView, read through Robolectric's shadow. A true
     * result from shouldOverrideUrlLoading means the app handled the URL; false lets the WebView
     * load it.
     */
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        reset();
        Activity main = login(PHONE);
        click(main, R.id.tab_personal);
        // Waits until the row around the sign-contract icon is tagged with BadgeView.class, which
        // the label ties to the contract id being ready; the click below comes only after that.
        idleUntil("contract id", () -> ((View) main.findViewById(R.id.iv_sign_contract).getParent()).getTag() == BadgeView.class);
        click(main, R.id.rl_sign_contract);
        screen = next(main, WebViewActivity.class);
        web = screen.findViewById(R.id.wv_common);
        client = shadowOf(web).getWebViewClient();
    }

    @After
    public void tearDown() {
        // EjuPayManager is one static instance whose answer outlives the test, so it is reset here
        // to the stub's default cancel answer.
        EjuPayManager.getInstance().setAnswer(EjuPayResultCode.PAY_CANCEL_C0DE);
        finish();
    }

    @Test
    public void payGoesToThePaymentStandInOnceWhichAnswersUnpaid() {
        // The shown stub never resets its started count, so the test reads it first and checks
        // against it: started + 1 after the first payment, started + 2 after the second.
        int started = EjuPayManager.getInstance().startedPayments();
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://pay/9001"));
        idleUntil("payment answer", () -> "支付取消".equals(toast()));
        assertEquals(started + 1, EjuPayManager.getInstance().startedPayments());

        EjuPayManager.getInstance().setAnswer(EjuPayResultCode.PAY_SUCCESS_CODE);
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://pay/9001"));
        idleUntil("paid", () -> "支付成功".equals(toast()));
        assertEquals(started + 2, EjuPayManager.getInstance().startedPayments());

        // Bill 1234 gets only the unknown-bill toast, and the empty id is still claimed by the
        // client. Neither one starts a payment, so the count stays at started + 2.
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://pay/1234"));
        idleUntil("unknown bill", () -> "账单不存在".equals(toast()));
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://pay/"));
        assertEquals(started + 2, EjuPayManager.getInstance().startedPayments());
    }

    @Test
    public void actionUrlsDoWhatTheirBranchSays() {
        assertEquals("https://rent.example/user/sign", shadowOf(web).getLastLoadedUrl());
        // The app does not handle an ordinary https URL, so false lets the WebView load it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://rent.example/user/other"));
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://hideTab"));
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://login"));
        next(screen, LoginActivity.class);
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://certification"));
        next(screen, RealNameActivity.class);
        // A tel: URL is handled by starting an ACTION_DIAL intent rather than by loading it.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());

        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://checkRentPop"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("恭喜你，您已签约成功\n立即支付房租吗?", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // The second dialog button loads the sign view of contract 7001 and also dismisses the
        // dialog.
        dialog.findViewById(R.id.tv_btn2).performClick();
        assertEquals("https://rental.example/user/signview/7001", shadowOf(web).getLastLoadedUrl());
        assertFalse(dialog.isShowing());

        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://home"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cashierDeskOpensWithItsTitleAndList() {
        CashierDeskActivity desk = launch(CashierDeskActivity.class);
        assertEquals("选择付款方式", ((TextView) desk.findViewById(R.id.title_bar_name)).getText().toString());
        assertNotNull((ListView) desk.findViewById(R.id.lv_pay_tools));
        // 0xFFFFFFFF is opaque white, with alpha, red, green and blue all at 255.
        assertEquals(0xFFFFFFFF, desk.getWindow().getStatusBarColor());
    }
}
