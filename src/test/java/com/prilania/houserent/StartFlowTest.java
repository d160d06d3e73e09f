/*
 * Tests how the start screen routes. On first use it goes through the welcome pages to login;
 * without a token it goes to login. A saved token logs in silently and reaches the main screen
 * with the working key; when the silent login or the key request fails, a toast shows and the app
 * goes to login. setUp resets TestApp's singletons, and tearDown destroys every started activity.
 * The start screen routes only after 2000 ms of looper time, so each test advances the clock
 * before it checks what was started.
 */
package com.prilania.houserent;

import android.view.View;

import com.prilania.house_rent.R;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.login.StartActivity;
import com.prilania.houserent.modules.login.WelcomeActivity;
import com.prilania.houserent.modules.main.MainActivity;

import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start routing, welcome pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void firstRunShowsWelcomePagesThenLogin() {
        StartActivity start = launch(StartActivity.class);
        // Right after launch nothing has been started; routing waits for the delay.
        assertNull(shadowOf(start).peekNextStartedActivity());
        idleFor(2000);
        WelcomeActivity welcome = next(start, WelcomeActivity.class);
        View button = welcome.findViewById(R.id.btn_next);
        // The next button is hidden on the first page and shows once page index 1 is selected,
        // while the indicator hides. idle() lets the page-change callbacks run first.
        assertEquals(View.GONE, button.getVisibility());
        ((ViewPager) welcome.findViewById(R.id.vp_welcome)).setCurrentItem(1);
        idle();
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.iv_indicator).getVisibility());
        click(welcome, R.id.btn_next);
        next(welcome, LoginActivity.class);
        // Leaving the welcome pages clears the first-use flag, so a later start skips them.
        assertFalse(AccountInfo.getInstance().isFirstUse());
    }

    @Test
    public void noTokenGoesToLogin() {
        // With first use already done and no saved token, the start screen must route to login.
        AccountInfo.getInstance().saveIsFirstUse(false);
        StartActivity start = launch(StartActivity.class);
        idleFor(2000);
        next(start, LoginActivity.class);
    }

    @Test
    public void savedTokenLogsInSilentlyAndFetchesTheWorkingKey() throws Exception {
        // finishLogin saves a token through a real login. reset then rebinds the singletons to the
        // current application, as a fresh process would have them, and the start screen finds the
        // saved account.
        finishLogin();
        reset();
        StartActivity start = launch(StartActivity.class);
        idleFor(2000);
        // The silent login is a network request, so after the timer the test also waits in real
        // time until a screen is started.
        idleUntil("main screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        next(start, MainActivity.class);
        assertNotNull(AccountInfo.getInstance().cipherKey);
        // The tracing config must carry the uid of the silently logged-in user.
        assertEquals("1001", com.prilania.cysdk.collection.CYConfig.getInstance().getUid());
    }

    @Test
    public void failedSilentLoginToastsAndGoesToLogin() {
        AccountInfo.getInstance().saveIsFirstUse(false);
        AccountInfo.getInstance().saveLoginPn(PHONE);
        AccountInfo.getInstance().saveUid(1001);
        // A token the server does not accept makes the silent login fail.
        AccountInfo.getInstance().saveToken("stale");
        StartActivity start = launch(StartActivity.class);
        idleFor(2000);
        idleUntil("login screen", () -> shadowOf(start).peekNextStartedActivity() != null);
        next(start, LoginActivity.class);
        assertEquals("登录已过期，请重新登录", toast());
    }

    @Test
    public void aFailedWorkingKeyAfterSilentLoginToastsAndGoesToLogin() throws Exception {
        finishLogin();
        reset();
        // API.failing lists request paths the server answers with a failure. The finally empties
        // it, because the server is shared by all later tests.
        API.failing.add("user/getWorkingKey");
        try {
            StartActivity start = launch(StartActivity.class);
            idleFor(2000);
            idleUntil("login screen", () -> shadowOf(start).peekNextStartedActivity() != null);
            next(start, LoginActivity.class);
            assertEquals("服务器繁忙", toast());
        } finally {
            API.failing.clear();
        }
    }

    /**
     * Logs in and then destroys the login's activities, so only the saved account state carries
     * into the next launch.
     */
    private static void finishLogin() {
        login(PHONE);
        finish();
    }
}
