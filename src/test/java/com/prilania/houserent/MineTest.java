/*
 * Tests the personal tab of the main screen after a real login: the user detail texts, the bill
 * badge following server data, the screen each row opens, and the settings screen's cache size,
 * cache clearing, about page and logout. Every test starts from setUp, which resets the app's
 * singletons through TestApp, logs in with the seed phone, switches to the personal tab and waits
 * until the name text is filled from the server. The private helpers read views of the held main
 * activity. tearDown destroys every activity TestApp started, so the next test starts clean.
 */
package com.prilania.houserent;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prilania.house_rent.R;
import com.prilania.houserent.common.widget.BadgeView;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.modules.authentication.RealNameActivity;
import com.prilania.houserent.modules.electroniclock.ElectronicLockActivity;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.main.AboutAppActivity;
import com.prilania.houserent.modules.main.MainActivity;
import com.prilania.houserent.modules.main.MineFragment;
import com.prilania.houserent.modules.main.SystemSettingActivity;
import com.prilania.houserent.modules.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine, system settings, about.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Main activity returned by login; text, badge and assertOpens all look up views in it, so
     * setUp must assign it before any test body runs.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // reset must come before login, because login uses AccountInfo and HttpManager, which
        // reset binds to this test's application.
        reset();
        main = (MainActivity) login(PHONE);
        click(main, R.id.tab_personal);
        // The user detail arrives asynchronously; waiting on the name means the assertions in each
        // test see server data rather than layout defaults.
        idleUntil("user detail", () -> "张三".equals(text(R.id.tv_name)));
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void userDetailIsShown() {
        // The 11-digit PHONE is shown with its fourth to seventh digits replaced by asterisks.
        assertEquals("138****8000", text(R.id.tv_phone));
        assertEquals("未认证", text(R.id.tv_realname_status2));
        assertEquals("2", text(R.id.tv_collect_num));
        // The badge is attached next to the bill icon only after the bill reply is handled, so
        // badge() returns null until then.
        idleUntil("bill badge", () -> badge(R.id.iv_bill) != null);
        assertEquals("1", badge(R.id.iv_bill).getText().toString());

        JsonArray bills = API.user(PHONE).getAsJsonArray("bills");
        // Taking the first bill out of this user's array on the shared server changes what the
        // next bill request answers; the finally puts it back even if the wait fails, because API
        // is shared by every test in the JVM.
        JsonElement bill = bills.remove(0);
        try {
            // Pausing and resuming the activity makes the tab request its bills again, so the
            // badge is hidden once the unpaid bill is gone.
            controllerOf(main).pause().resume();
            idleUntil("no unpaid bill", () -> badge(R.id.iv_bill).getVisibility() == View.GONE);
        } finally {
            bills.add(bill);
        }
        controllerOf(main).pause().resume();
        idleUntil("unpaid bill again", () -> badge(R.id.iv_bill).getVisibility() == View.VISIBLE);
        // After two refreshes the icon's parent holds exactly two children, the icon and one
        // badge, so the badge is reused rather than added again on each resume.
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.iv_bill).getParent()).getChildCount());

        // The personal tab's fragment is found by tag "1"; removing it with commitNow tears its
        // view down at once, and the progress dialog it showed must be dismissed with it.
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("1");
        ((MineFragment) mine).showProgressDialog();
        Dialog progress = ShadowDialog.getLatestDialog();
        main.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        assertFalse(progress.isShowing());
    }

    @Test
    public void eachRowOpensItsScreen() {
        // Each assertOpens consumes the intent its own click started, so the rows are checked one
        // at a time in any order.
        assertOpens(R.id.rl_realName, RealNameActivity.class);
        assertOpens(R.id.rl_lock, ElectronicLockActivity.class);
        assertOpens(R.id.rl_system_manage, SystemSettingActivity.class);
        assertEquals("https://rent.example/user/contract", assertOpens(R.id.rl_contract, WebViewActivity.class).getStringExtra("URL"));
        assertEquals("https://rent.example/user/collect", assertOpens(R.id.rl_collect, WebViewActivity.class).getStringExtra("URL"));
        // The bill and sign-contract intents carry the contract id from the bill reply; waiting
        // for the badge makes sure that reply has arrived, so 7001 is in the intents.
        idleUntil("contract id", () -> badge(R.id.iv_bill) != null);
        assertEquals("https://rent.example/user/needpay/7001", assertOpens(R.id.rl_bill, WebViewActivity.class).getStringExtra("URL"));
        Intent sign = assertOpens(R.id.rl_sign_contract, WebViewActivity.class);
        assertEquals("https://rent.example/user/sign", sign.getStringExtra("URL"));
        assertEquals(7001, sign.getIntExtra("contractId", 0));
    }

    @Test
    public void settingsShowAndClearTheCacheAndLogOut() throws Exception {
        // A 2048-byte file in the cache directory is shown as 2.0KB, since 2048 / 1024 = 2.0.
        File cached = new File(main.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        click(main, R.id.rl_system_manage);
        SystemSettingActivity settings = next(main, SystemSettingActivity.class);
        assertEquals("2.0KB", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
        click(settings, R.id.rl_clean_cache);
        // Clearing recomputes the size to 0.0KB, and the file itself must be deleted too.
        assertEquals("0.0KB", ((TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());
        assertFalse(cached.exists());

        click(settings, R.id.rl_about_us);
        AboutAppActivity about = next(settings, AboutAppActivity.class);
        assertEquals("v1.0.3", ((TextView) about.findViewById(R.id.tv_app_version)).getText().toString());
        // The back arrow must finish the about screen.
        click(about, R.id.title_bar_back_arrow);
        assertTrue(about.isFinishing());

        assertEquals(View.VISIBLE, settings.findViewById(R.id.btn_logout).getVisibility());
        // Logging out must open the login screen, empty the saved token and finish the settings
        // screen.
        click(settings, R.id.btn_logout);
        next(settings, LoginActivity.class);
        assertTrue(AccountInfo.getInstance().getToken().isEmpty());
        assertTrue(settings.isFinishing());
    }

    /**
     * Clicks a row on main and checks that the intent started next targets the given class. The
     * intent is returned so callers can check its extras. getNextStartedActivity removes the
     * intent it returns, so an earlier unchecked start would be read here instead.
     */
    private Intent assertOpens(int row, Class<?> screen) {
        click(main, row);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Scans the siblings of the target view for a BadgeView. Returns null when none is attached
     * yet, which the idleUntil conditions rely on.
     */
    private BadgeView badge(int target) {
        ViewGroup parent = (ViewGroup) main.findViewById(target).getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BadgeView) return (BadgeView) parent.getChildAt(i);
        }
        return null;
    }
}
