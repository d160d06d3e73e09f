/*
 * Robolectric tests for LoginActivity, each starting from a freshly launched screen after reset.
 * They cover local input checks, the countdown on the code button, and the server's message for a
 * bad phone. They also cover when the login button is enabled, a wrong code followed by the right
 * one with the progress dialog in between, and the account data saved after login. The last test
 * checks the screens that the just-scan and agreement links open, and the status bar colour.
 */
package com.prilania.houserent;

import android.widget.Button;
import android.widget.TextView;

import com.prilania.cysdk.collection.CYConfig;
import com.prilania.house_rent.R;
import com.prilania.houserent.common.dialog.HoloProgressDialog;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.main.MainActivity;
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
 * Verification code, login, status bar, progress dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        reset();
        login = launch(LoginActivity.class);
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void verificationCodeIsSentAndTheButtonCountsDown() {
        click(login, R.id.tv_get_verify_code);
        // An empty phone is caught locally with a toast.
        assertEquals("请输入手机号码", toast());

        type(login, R.id.et_input_phone_nm, "13700137000");
        click(login, R.id.tv_get_verify_code);
        TextView button = login.findViewById(R.id.tv_get_verify_code);
        // The button is disabled once the countdown starts, which happens only after the code
        // request.
        idleUntil("countdown", () -> !button.isEnabled());
        assertNotNull(API.codeFor("13700137000"));
        assertTrue(button.getText().toString().endsWith("秒后重发"));
        // Idling past 61 s lets the countdown run through to onFinish.
        idleFor(61000);
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }

    @Test
    public void badPhoneGetsTheServerMessage() {
        type(login, R.id.et_input_phone_nm, "123");
        click(login, R.id.tv_get_verify_code);
        idleUntil("error toast", () -> "手机号码格式不正确".equals(toast()));
    }

    @Test
    public void loginButtonIsEnabledOnlyWithBothFields() {
        Button button = login.findViewById(R.id.btn_login);
        assertFalse(button.isEnabled());
        type(login, R.id.et_input_phone_nm, PHONE);
        assertFalse(button.isEnabled());
        type(login, R.id.et_input_verify_code, "1234");
        assertTrue(button.isEnabled());
        // A single space counts as empty, so the phone field is trimmed before the check.
        type(login, R.id.et_input_phone_nm, " ");
        assertFalse(button.isEnabled());
    }

    @Test
    public void loginWithCodeSavesTheAccountAndOpensMain() {
        click(login, R.id.btn_login);
        assertEquals("请输入验证码", toast());

        type(login, R.id.et_input_phone_nm, PHONE);
        click(login, R.id.tv_get_verify_code);
        idleUntil("code", () -> API.codeFor(PHONE) != null);
        // Picks a code that differs from the issued one: 111111 if the issued code is 000000,
        // otherwise 000000.
        type(login, R.id.et_input_verify_code, "000000".equals(API.codeFor(PHONE)) ? "111111" : "000000");
        // performClick is used so the progress dialog can be checked while the request is still
        // running.
        login.findViewById(R.id.btn_login).performClick();
        // the progress dialog shows while the request runs and goes when it completes
        HoloProgressDialog progress = (HoloProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idleUntil("wrong code message", () -> "验证码错误".equals(toast()));
        // The dialog is dismissed when the request completes, even when it ends in an error.
        assertFalse(progress.isShowing());

        type(login, R.id.et_input_verify_code, API.codeFor(PHONE));
        click(login, R.id.btn_login);
        idleUntil("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // The uid, memberId and keys come from the login reply for PHONE.
        assertEquals(1001L, AccountInfo.getInstance().getUid());
        assertEquals(5001L, AccountInfo.getInstance().getMemberId());
        assertFalse(AccountInfo.getInstance().getToken().isEmpty());
        assertNotNull(AccountInfo.getInstance().cipherKey);
        assertNotNull(AccountInfo.getInstance().signatureKey);
        // The same uid is also handed to CYConfig, as a string.
        assertEquals("1001", CYConfig.getInstance().getUid());
    }

    @Test
    public void justScanAndAgreementOpenTheirPagesAndTheStatusBarIsTinted() {
        // Opaque white status bar.
        assertEquals(0xFFFFFFFF, login.getWindow().getStatusBarColor());
        click(login, R.id.tv_just_scan);
        next(login, MainActivity.class);
        // Just scan opens MainActivity without finishing the login screen.
        assertFalse(login.isFinishing());
        click(login, R.id.tv_regist_agreement);
        WebViewActivity web = next(login, WebViewActivity.class);
        // The agreement link opens WebViewActivity with this URL loaded.
        assertEquals("https://rental.example/user/service/protocal", shadowOf((android.webkit.WebView) web.findViewById(R.id.wv_common)).getLastLoadedUrl());
    }
}
