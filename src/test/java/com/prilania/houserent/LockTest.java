/*
 * Robolectric tests for the electronic lock screens. They check the lock list as pager tabs, the
 * temporary password dialog and clipboard, and the reset intent with its lockId. They also check
 * the empty state, that a reset password reaches the account record, the animated success screen,
 * and a server refusal shown as a toast. enterPassword clears the input, types one character at a
 * time and checks the content, because entering the digits is what submits the reset.
 */
package com.prilania.houserent;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilania.house_rent.R;
import com.prilania.houserent.common.dialog.TempLockPwdDialog;
import com.prilania.houserent.common.widget.PasswordInputView;
import com.prilania.houserent.modules.electroniclock.ElectronicLockActivity;
import com.prilania.houserent.modules.electroniclock.ReSetLockPwdActivity;
import com.prilania.houserent.modules.electroniclock.ResetLockPwdSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Lock list, gateway lock page, reset password, reset success.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void roomsBecomeTabsAndTheTempPasswordIsShownAndCopied() {
        login(PHONE);
        ElectronicLockActivity locks = launch(ElectronicLockActivity.class);
        ViewPager pager = locks.findViewById(R.id.viewpager);
        // The adapter is set only after the lock list reply arrives.
        idleUntil("lock pages", () -> pager.getAdapter() != null);
        // The PHONE account has two rooms, so there are two tabs; the account in
        // noRoomsShowsTheNoContentView has none.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("大门门锁", pager.getAdapter().getPageTitle(0));
        assertEquals("房间1门锁", pager.getAdapter().getPageTitle(1));
        // Lets the pager create its pages before getChildAt(0) is used.
        idle();

        View page = pager.getChildAt(0);
        page.findViewById(R.id.ll_short_time_pwd).performClick();
        idleUntil("temporary password", () -> ShadowDialog.getLatestDialog() instanceof TempLockPwdDialog);
        TempLockPwdDialog dialog = (TempLockPwdDialog) ShadowDialog.getLatestDialog();
        // The expected password is read from the first room in the account record.
        String pwd = API.user(PHONE).getAsJsonArray("rooms").get(0).getAsJsonObject().get("tempPwd").getAsString();
        assertEquals("临时密码：" + pwd + "\n有效期：10分钟", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Confirm copies the password, toasts and dismisses the dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pwd, clipboard.getText().toString());
        assertEquals("复制成功", toast());
        assertFalse(dialog.isShowing());

        page.findViewById(R.id.ll_ret_pwd).performClick();
        // getNextStartedActivity consumes the intent. The extra must be 301; a missing extra would
        // read as the default 0.
        Intent reset = org.robolectric.Shadows.shadowOf(locks).getNextStartedActivity();
        assertEquals(ReSetLockPwdActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(301, reset.getIntExtra("lockId", 0));
    }

    @Test
    public void noRoomsShowsTheNoContentView() {
        login("13900139000");
        ElectronicLockActivity locks = launch(ElectronicLockActivity.class);
        idleUntil("no content", () -> locks.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, locks.findViewById(R.id.pst).getVisibility());
    }

    @Test
    public void resetPasswordIsSentAndTheSuccessScreenAnimates() {
        login(PHONE);
        ReSetLockPwdActivity reset = controller(ReSetLockPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReSetLockPwdActivity.class).putExtra("lockId", 302)).get();
        // No button is pressed; the wait below shows that entering the full password sends the
        // request.
        enterPassword(reset, "135790");
        idleUntil("success screen", () -> reset.isFinishing());
        // Lock 302 is the second room, at index 1.
        assertEquals("135790", API.user(PHONE).getAsJsonArray("rooms").get(1).getAsJsonObject().get("password").getAsString());
        ResetLockPwdSuccessActivity success = next(reset, ResetLockPwdSuccessActivity.class);
        ImageView finish = success.findViewById(R.id.iv_finish);
        // The finish animation is already running once the success screen has been created.
        assertTrue(((AnimationDrawable) finish.getDrawable()).isRunning());
        click(success, R.id.btn_finish);
        assertTrue(success.isFinishing());
    }

    @Test
    public void aResetRefusedByTheServerIsToasted() {
        login(PHONE);
        ReSetLockPwdActivity reset = controller(ReSetLockPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReSetLockPwdActivity.class).putExtra("lockId", 999)).get();
        enterPassword(reset, "246801");
        // Lock 999 is refused, and the server's message is shown as a toast while the screen stays
        // open.
        idleUntil("error toast", () -> "门锁不存在".equals(toast()));
        assertFalse(reset.isFinishing());
        // A second entry after the refusal shows the input can be cleared and filled again.
        enterPassword(reset, "246802");
    }

    @Test
    public void aPasswordShownAsTextDrawsItsDigits() {
        // Built without an activity from an attribute set with pivShowText set to true.
        PasswordInputView shown = new PasswordInputView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.pivShowText, "true").build());
        // Gives the view a size so draw has bounds to work in.
        shown.layout(0, 0, 600, 100);
        shown.append("4");
        shown.append("2");
        StringBuilder drawn = new StringBuilder();
        // This Canvas records only drawText calls, so "42" shows that each digit is drawn as text,
        // in order.
        shown.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        assertEquals("42", drawn.toString());
    }

    private static void enterPassword(ReSetLockPwdActivity activity, String password) {
        PasswordInputView input = activity.findViewById(R.id.piv_pay_password);
        // Clearing first keeps earlier digits from adding to the new password.
        input.cleanPassWord();
        for (char c : password.toCharArray()) {
            input.append(String.valueOf(c));
        }
        // Confirms every appended character was accepted.
        assertEquals(password, input.getContent());
    }
}
