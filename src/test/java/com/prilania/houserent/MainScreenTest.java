package com.prilania.houserent;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ejupay.sdk.EjuPayManager;
import com.prilania.house_rent.R;
import com.prilania.houserent.modules.authentication.RealNameActivity;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Main screen tabs and exit, the home web page's action URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;
    private WebView web;
    private WebViewClient client;

    @Before
    public void setUp() throws Exception {
        reset();
        // login returns the activity it ends on, which for this account is MainActivity.
        main = (MainActivity) login(PHONE);
        web = main.findViewById(R.id.wv_common);
        client = shadowOf(web).getWebViewClient();
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        assertEquals("https://app.example", shadowOf(web).getLastLoadedUrl());
        // After recreate the web view is looked up again; two history entries let the first back
        // press go back in the page instead of counting toward exit.
        main = (MainActivity) controllerOf(main).recreate().get();
        web = main.findViewById(R.id.wv_common);
        shadowOf(web).pushEntryToHistory("https://app.example");
        shadowOf(web).pushEntryToHistory("https://app.example/list");
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Going back in the page shows no exit toast.
        assertFalse("再按一次退出".equals(toast()));
        click(main, R.id.tab_personal);
        // The tab fragments are tagged "0" and "1" and are hidden or shown, not replaced.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        click(main, R.id.tab_main);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isHidden());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With no page history the first back press only toasts; a second one finishes the
        // activity.
        assertEquals("再按一次退出", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void actionUrlsDoWhatTheirBranchSays() {
        // Ordinary links return false, so the web view loads them itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://app.example/list"));

        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://hideTab"));
        assertEquals(View.GONE, main.rlTab.getVisibility());
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://showTab"));
        assertEquals(View.VISIBLE, main.rlTab.getVisibility());

        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://login"));
        next(main, LoginActivity.class);
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://certification"));
        next(main, RealNameActivity.class);
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:4008001234"));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://checkRentPop"));
        // checkRentPop starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // pay/ with an empty bill id is still consumed.
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://pay/"));

        assertFalse(main.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://back"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void payFetchesTheBillAndHandsItToPayment() throws Exception {
        // The count is read beforehand, so the check below expects exactly one new payment.
        int started = EjuPayManager.getInstance().startedPayments();
        assertTrue(client.shouldOverrideUrlLoading(web, "houserent://pay/9001"));
        idleUntil("payment started", () -> EjuPayManager.getInstance().startedPayments() > started);
        assertEquals(started + 1, EjuPayManager.getInstance().startedPayments());
        // The bill id from the URL is sent as billId.
        assertTrue(API.requests().contains("GET payment/build?billId=9001"));
        // The payment configuration carries the memberId saved at login, 5001, as a string.
        assertEquals("5001", field(configuration(), "memberId"));
    }

    private static Object configuration() {
        try {
            // mConfiguration is read by reflection from the EjuPayManager singleton.
            return field(EjuPayManager.getInstance(), "mConfiguration");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
