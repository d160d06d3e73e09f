/*
 * Starts the two loopback servers once per JVM in its static initializer and exports their URLs as
 * system properties. reset() rebinds or clears app and tracing singletons for the current
 * Robolectric application and starts tracing again. controller, launch and next build activities
 * and record their controllers, so finish() can tear them all down. The idle helpers drive the
 * main looper; idleUntil also polls in real time, so replies from other threads can arrive. Tests
 * call reset in @Before, then launch, login or next, and finish in @After. The event helpers flush
 * the SDK and filter the collection server's events by this device's id.
 */
package com.prilania.houserent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.collection.CYIO;
import com.prilania.cysdk.collection.DeviceHelper;
import com.prilania.cysdk.consts.ConstFile;
import com.prilania.house_rent.R;
import com.prilania.houserent.base.BaseApplication;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.data.net.HttpManager;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.utils.SharedPrefsUtil;
import com.prilania.stubs.CollectServer;
import com.prilania.stubs.RentApiServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app under test as Android starts it, against the two stand-in servers on the loopback. The
 * app keeps singletons across Robolectric's per-test applications, so reset() points them at the
 * current one, as a fresh process would have them.
 */
public final class TestApp {
    /**
     * Phone of the seed user that login() signs in with.
     */
    public static final String PHONE = "13800138000";
    public static final RentApiServer API;
    public static final CollectServer COLLECT;
    /**
     * Every controller created through controller(), in creation order; finish() tears them down
     * and clears the list, and controllerOf searches it.
     */
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    static {
        // The servers are created once per JVM and shared by every test, so a test that changes
        // server state, such as API.failing or a user's bills, must restore it.
        try {
            API = new RentApiServer();
            COLLECT = new CollectServer();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        // Set once, right after the servers are created, so every later read of these properties
        // gets their URLs.
        System.setProperty("houserent.api.base", API.baseUrl());
        System.setProperty("cysdk.collect.url", COLLECT.baseUrl());
    }

    private TestApp() {
    }

    public static void reset() throws Exception {
        // Robolectric gives each test its own application. Without the steps below, the singletons
        // would keep the previous test's context, HTTP client and bus subscribers.
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        set(SharedPrefsUtil.getInstance(), "mContext", app);
        set(HttpManager.class, "instance", null);
        set(EventBus.class, "defaultInstance", null);
        // The keys are cleared so a test has them only after its own login fetches them;
        // StartFlowTest checks cipherKey after a silent login.
        AccountInfo.getInstance().cipherKey = null;
        AccountInfo.getInstance().signatureKey = null;
        // No listener exists before tracing has been started for the first time, so this block is
        // skipped then.
        if (ActivityLifecycleListener.getInstance() != null) {
            app.unregisterActivityLifecycleCallbacks(ActivityLifecycleListener.getInstance());
            // the last test's SDK work ends before its state is reset under it
            Looper sdk = ActivityLifecycleListener.getInstance().getHandler().getLooper();
            // quitSafely lets messages already due finish, and the join waits at most 5 seconds
            // for the SDK thread to end.
            sdk.quitSafely();
            sdk.getThread().join(5000);
        }
        set(CYIO.class, "instance", null);
        set(ActivityLifecycleListener.class, "instance", null);
        // CYConfig's constructor is not public, so a fresh config is created through reflection.
        Constructor<CYConfig> config = CYConfig.class.getDeclaredConstructor();
        config.setAccessible(true);
        set(CYConfig.class, "instance", config.newInstance());
        set(DeviceHelper.getInstance(), "mDeviceId", null);
        // These static fields are not part of the config instance, so they are reset separately;
        // an empty sessionId means no session is open.
        CYConfig.sessionId = "";
        CYConfig.adsHasInit = false;
        ConstFile.LastResumeAct = null;
        ConstFile.webAct = null;
        // Tracing is started last, after every field it uses was cleared, so it builds its
        // listener and handler thread for the current application.
        CYIO.startTracing(app, "YOUR_CY_APP_ID");
        // Clears earlier toasts, so toast() only reports ones shown in this test.
        ShadowToast.reset();
    }

    /**
     * Destroys what the test started, so its presenters leave the event bus.
     */
    public static void finish() {
        // Each controller goes through pause, stop and destroy. One that the test already took
        // past a step throws; catching that lets the remaining controllers still be destroyed.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already paused, stopped or destroyed
            }
        }
        controllers.clear();
        // Runs the work that destroying posted to the main looper.
        idle();
    }

    /**
     * Sets a field by reflection. If target is a Class, the field is static and is set with a null
     * receiver; otherwise it is the object's field. getDeclaredField searches only that exact
     * class, not its superclasses.
     */
    public static void set(Object target, String name, Object value) throws Exception {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target instanceof Class ? null : target, value);
    }

    public static <T extends Activity> ActivityController<T> controller(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume. The idle below runs what
        // those steps posted before the caller looks at the screen.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller;
    }

    public static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) return controller;
        }
        // Only activities started through these helpers can be found.
        throw new IllegalArgumentException("not started here: " + activity);
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return controller(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).get();
    }

    /**
     * Opens the screen the activity started last, checking its class.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent, so calling next twice for one start fails the
        // second time.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return controller(expected, intent).get();
    }

    public static void idle() {
        // Runs only tasks already due, without moving the clock; idleFor advances the clock, so
        // delayed posts run as well.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs the main looper until the condition holds; network replies and SDK threads come in
     * meanwhile.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // Allows 15 seconds of real time. Each round runs due main-looper tasks, checks the
        // condition, then sleeps 20 ms, so network and SDK threads can post their results.
        // Checking after idle lets callbacks from replies apply first.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        // performClick runs the listener without touch events; tap() sends touch events instead.
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * A real tap: down and up at the centre of the view, sent through the activity's window.
     */
    public static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Centre of the view on screen: a 80 by 40 view at (100, 200) gives (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Down and up share the same point with event times 0 and 10, making a short tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Logs in as the seed user through the login screen, as a user would; returns the main screen.
     */
    public static Activity login(String phone) {
        // With first use marked done, later starts of the app skip the welcome pages.
        AccountInfo.getInstance().saveIsFirstUse(false);
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_input_phone_nm, phone);
        click(login, R.id.tv_get_verify_code);
        // Waits until the server has generated a code for this phone, then types exactly that
        // code.
        idleUntil("verification code", () -> API.codeFor(phone) != null);
        type(login, R.id.et_input_verify_code, API.codeFor(phone));
        click(login, R.id.btn_login);
        // peekNextStartedActivity leaves the intent in place, so next() can take the same intent
        // afterwards.
        idleUntil("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, com.prilania.houserent.modules.main.MainActivity.class);
    }

    /**
     * Uploads what the SDK holds (as leaving the front does) and waits for an event the collection
     * server stored that matches.
     */
    public static JsonObject uploaded(String what, Predicate<JsonObject> match) {
        // The flush message goes to the SDK's handler, and the upload runs on that thread, so
        // awaitEvent has to poll.
        ActivityLifecycleListener.getInstance().getHandler().sendEmptyMessage(ConstFile.MSG_FLUSH);
        return awaitEvent(what, match);
    }

    /**
     * Waits for an event of this device that the collection server stored and that matches.
     */
    public static JsonObject awaitEvent(String what, Predicate<JsonObject> match) {
        // A lambda cannot assign a local variable, so the first matching event is kept in a
        // one-element array.
        JsonObject[] found = new JsonObject[1];
        idleUntil(what, () -> {
            for (JsonObject event : deviceEvents()) {
                if (match.test(event)) {
                    found[0] = event;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * The stored events of this test's device; each test has its own install, so its own device.
     */
    public static List<JsonObject> deviceEvents() {
        List<JsonObject> events = new ArrayList<>();
        // Filtering by this device's id keeps events of earlier tests out, because the collection
        // server is shared for the whole JVM.
        String deviceId = DeviceHelper.getInstance().getDeviceId();
        for (JsonObject event : COLLECT.events()) {
            if (event.get("deviceId").getAsString().equals(deviceId)) events.add(event);
        }
        return events;
    }

    public static boolean is(JsonObject event, String type, String key, String value) {
        // True only when the type matches and the key exists with that value; a missing key gives
        // false.
        return event.get("type").getAsString().equals(type) && event.has(key) && event.get(key).getAsString().equals(value);
    }
}
