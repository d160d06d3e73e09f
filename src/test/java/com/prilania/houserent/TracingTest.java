/*
 * Tests the tracing SDK as reset() starts it inside the app. It covers page, click and impression
 * events, the uid after login, session start and end, H5 logs, one activation per install, network
 * type, and the device id. setUp resets the singletons and marks first use done. Events are read
 * back through TestApp's awaitEvent and uploaded, which keep only the current device's events on
 * the shared collection server. The last two tests call HttpUtils directly against the collection
 * server, a local HttpServer and a local HTTPS server with a self-signed certificate.
 */
package com.prilania.houserent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Pair;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.prilania.cysdk.ads.CYAds;
import com.prilania.cysdk.collection.ActivityLifecycleListener;
import com.prilania.cysdk.collection.CYConfig;
import com.prilania.cysdk.collection.CYIO;
import com.prilania.cysdk.collection.DeviceHelper;
import com.prilania.cysdk.network.HttpUtils;
import com.prilania.cysdk.runnable.ForegroundProcessRunnable;
import com.prilania.cysdk.utils.UniqueID;
import com.prilania.house_rent.R;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.houserent.modules.main.MainActivity;
import com.prilania.houserent.modules.webview.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.Collections;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The analytics SDK as the app starts it: pages, clicks, impressions, uid, sessions, H5 logs,
 * activation, network type, device id, HttpUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class TracingTest {

    @Before
    public void setUp() throws Exception {
        reset();
        // Marking first use done means login() and start routing skip the welcome pages.
        AccountInfo.getInstance().saveIsFirstUse(false);
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void pagesAreUploadedWhenTheAppGoesToTheBackground() {
        ActivityController<LoginActivity> login = controller(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Pausing and stopping the only activity sends the app to the background. The page event
        // must reach the server without an explicit flush, and a background time must be recorded.
        login.pause().stop();
        JsonObject page = awaitEvent("login page", e -> is(e, "page", "page", LoginActivity.class.getName()));
        assertFalse(page.get("sessionId").getAsString().isEmpty());
        assertTrue(CYConfig.getInstance().getBackGroudProcessTime() > 0);

        login.restart().resume();
        // The predicate ignores its argument and counts this device's login page events. It passes
        // once a second one exists, recorded when the screen returned to the front.
        uploaded("page on return", e -> deviceEvents().stream().filter(p -> is(p, "page", "page", LoginActivity.class.getName())).count() == 2);
    }

    @Test
    public void aTapBecomesAClickWithItsViewPath() {
        LoginActivity login = launch(LoginActivity.class);
        // A real tap through the window is used, and a single click event must record its view
        // path and text.
        tap(login, login.findViewById(R.id.tv_just_scan));
        next(login, MainActivity.class);
        JsonObject click = uploaded("click", e -> e.get("type").getAsString().equals("clck"));
        JsonObject action = click.getAsJsonArray("actions").get(0).getAsJsonObject();
        // The path ends with each view's class, its index among siblings and its id; here the text
        // view is index 3 inside the first LinearLayout.
        assertTrue(action.get("xpath").getAsString().endsWith("/LinearLayout[0]/AppCompatTextView[3]#tv_just_scan"));
        assertEquals("随便看看", action.get("content").getAsString());
    }

    @Test
    public void visibleViewsBecomeImpressionsExceptIgnoredOnes() {
        LoginActivity login = launch(LoginActivity.class);
        // The view is marked as ignored before the 600 ms wait, so impressions recorded in that
        // time leave it out, and no stored event of this device may mention it.
        CYIO.ignoredView(login.findViewById(R.id.tv_just_scan));
        idleFor(600);
        uploaded("agreement impression", e -> e.get("type").getAsString().equals("imp")
                && e.get("xpath").getAsString().endsWith("#tv_regist_agreement"));
        for (JsonObject event : deviceEvents()) {
            assertFalse(event.toString().contains("#tv_just_scan"));
        }
    }

    @Test
    public void theUidSetAtLoginGoesWithLaterEvents() {
        LoginActivity before = launch(LoginActivity.class);
        // Before login, events carry an empty uid; after login, the main page event must carry the
        // logged-in user's uid.
        uploaded("event before login", e -> is(e, "page", "page", LoginActivity.class.getName()) && e.get("uid").getAsString().isEmpty());
        login(PHONE);
        uploaded("event after login", e -> is(e, "page", "page", MainActivity.class.getName()) && e.get("uid").getAsString().equals("1001"));
    }

    @Test
    public void aLongBackgroundStartsANewSessionAndLeavingFlushes() {
        ActivityController<LoginActivity> login = controller(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        idleUntil("session", () -> !CYConfig.sessionId.isEmpty());
        String first = CYConfig.sessionId;
        // The runnable normally runs when the app returns to the front. Run directly here, a
        // background time 5 s ago keeps the session, while 31 s ago starts a new one.
        ForegroundProcessRunnable foreground = new ForegroundProcessRunnable(ActivityLifecycleListener.getInstance());
        CYConfig.getInstance().setBackGroudProcessTime(System.currentTimeMillis() - 5000);
        foreground.run();
        assertEquals(first, CYConfig.sessionId);
        CYConfig.getInstance().setBackGroudProcessTime(System.currentTimeMillis() - 31000);
        foreground.run();
        assertNotEquals(first, CYConfig.sessionId);

        // Destroying the last activity must upload an exit event and leave no session open.
        login.pause().stop().destroy();
        awaitEvent("exit", e -> is(e, "exit", "page", LoginActivity.class.getName()));
        assertEquals("", CYConfig.sessionId);
    }

    @Test
    public void theExitEventCarriesTheSessionItEnds() {
        ActivityController<LoginActivity> login = controller(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.pause().stop();
        JsonObject page = awaitEvent("login page", e -> is(e, "page", "page", LoginActivity.class.getName()));
        // Destroying only after the page event was stored checks that the exit event carries the
        // same session id as that page.
        login.destroy();
        JsonObject exit = awaitEvent("exit", e -> is(e, "exit", "page", LoginActivity.class.getName()));
        assertEquals(page.get("sessionId").getAsString(), exit.get("sessionId").getAsString());
    }

    @Test
    public void h5LogsOfAMonitoredWebViewAreUploaded() throws Exception {
        login(PHONE);
        ActivityController<WebViewActivity> screen = controller(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("URL", "https://rent.example/user/collect"));
        WebView web = screen.get().findViewById(R.id.wv_common);
        // Gets the JavaScript interface the screen registered under CYIO.JS_NAME. log is then
        // called by reflection with a JSON string, as a page script would call it.
        Object js = shadowOf(web).getJavascriptInterface(CYIO.JS_NAME);
        Method log = js.getClass().getMethod("log", String.class);
        log.setAccessible(true);
        log.invoke(js, "{\"event\":\"favourite\",\"houseId\":88}");
        // The screen is destroyed before the flush, and the H5 event's log object must contain the
        // parsed houseId of 88.
        screen.pause().stop().destroy();
        JsonObject h5 = uploaded("h5 log", e -> is(e, "h5", "page", WebViewActivity.class.getName()));
        assertEquals(88, h5.getAsJsonObject("log").get("houseId").getAsInt());
    }

    @Test
    public void oneActivationPerInstall() {
        LoginActivity login = launch(LoginActivity.class);
        uploaded("activation", e -> e.get("type").getAsString().equals("activate"));
        // Calling CYAds.init again must not add a second activation; waiting for a page upload
        // gives any extra activation time to arrive before counting.
        CYAds.init(login);
        uploaded("page", e -> e.get("type").getAsString().equals("page"));
        int count = 0;
        for (JsonObject event : deviceEvents()) {
            if (event.get("type").getAsString().equals("activate")) count++;
        }
        assertEquals(1, count);
    }

    @Test
    public void networkTypeComesFromTheConnectivityBroadcast() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network plus the connectivity broadcast updates the SDK's network type
        // before the launch. Later, with no active network, the type reads "none".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        launch(LoginActivity.class);
        uploaded("wifi event", e -> is(e, "page", "network", "wifi"));

        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("none", CYConfig.getInstance().getNetworkType());
    }

    @Test
    public void theDeviceIdStaysTheSameAcrossStarts() throws Exception {
        String id = DeviceHelper.getInstance().getDeviceId();
        // The device id has three parts separated by "|". Clearing the cached field forces it to
        // be computed again, and the result must be the same id.
        assertEquals(3, id.split("\\|").length);
        set(DeviceHelper.getInstance(), "mDeviceId", null);
        assertEquals(id, DeviceHelper.getInstance().getDeviceId());

        Context app = RuntimeEnvironment.getApplication();
        WifiInfo noMac = ShadowWifiInfo.newInstance();
        shadowOf(noMac).setMacAddress(null);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noMac);
        // With no MAC address available, the second part of the id must start with "mac_".
        assertTrue(UniqueID.getNDeviceID(app).split("\\|")[1].startsWith("mac_"));
    }

    @Test
    public void httpUtilsPostsGzipAndGetsAndReportsErrors() throws Exception {
        String batch = "{\"appid\":\"http-test\",\"deviceId\":\"d1\",\"events\":[{\"type\":\"page\",\"page\":\"P\",\"time\":1,\"uid\":\"\"}]}";
        Pair post = new HttpUtils(COLLECT.baseUrl() + "log", "POST", Collections.<String, String>emptyMap(), batch.getBytes(), true).uploadIng();
        assertEquals(200, post.first);
        boolean stored = false;
        // stored becomes true when any batch the collection server received has the appid
        // "http-test".
        for (JsonObject stored1 : COLLECT.batches()) stored |= stored1.get("appid").getAsString().equals("http-test");
        assertTrue(stored);

        Pair get = new HttpUtils(COLLECT.baseUrl() + "stats", "GET", Collections.<String, String>emptyMap(), "appid=http-test&type=page&page=P".getBytes(), false).uploadIng();
        assertEquals(200, get.first);
        // The single page event with time 1, one millisecond after the epoch, is counted as 1 for
        // the day 1970-01-01.
        assertTrue(new String((byte[]) get.second).contains("\"OFF_ANDROID_PV\":[{\"time\":\"1970-01-01\",\"value\":\"1\"}]"));

        Pair missing = new HttpUtils(COLLECT.baseUrl() + "nothing", "POST", Collections.<String, String>emptyMap(), new byte[0], false).uploadIng();
        assertEquals(404, missing.first);

        int closedPort;
        // Port 0 picks a free port, and the socket is closed at once, so nothing listens there.
        // The request must return 604.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Pair refused = new HttpUtils("http://127.0.0.1:" + closedPort + "/cy/log", "POST", Collections.<String, String>emptyMap(), new byte[1], true).uploadIng();
        assertEquals(604, refused.first);

        HttpServer errors = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        errors.createContext("/gzip", exchange -> {
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            // The error body is compressed with HttpUtils' own gzip and marked with
            // Content-Encoding; uploadIng must return the 503 together with the decompressed body.
            byte[] body = new HttpUtils(null, null, null, null, false).gzip("{\"error\":\"busy\"}".getBytes());
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        errors.createContext("/empty", exchange -> {
            // A length of -1 sends no body; the 500 status must still be reported.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        errors.start();
        try {
            String base = "http://127.0.0.1:" + errors.getAddress().getPort();
            Pair gzipped = new HttpUtils(base + "/gzip", "POST", Collections.<String, String>emptyMap(), new byte[1], true).uploadIng();
            assertEquals(503, gzipped.first);
            assertEquals("{\"error\":\"busy\"}", new String((byte[]) gzipped.second));
            assertEquals(500, new HttpUtils(base + "/empty", "POST", Collections.<String, String>emptyMap(), new byte[1], true).uploadIng().first);
        } finally {
            errors.stop(0);
        }
    }

    @Test
    public void httpsStillChecksTheServerCertificateAfterTrustAllHosts() throws Exception {
        File store = File.createTempFile("selfsigned", ".p12");
        // The temporary file is deleted, so keytool writes a new keystore at that path;
        // deleteOnExit removes the keystore afterwards.
        store.delete();
        store.deleteOnExit();
        // Uses keytool from the running JDK; its exit status must be 0.
        assertEquals(0, new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", store.getPath(),
                "-storepass", "secret", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "san=dns:localhost")
                .inheritIO().start().waitFor());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(store), "secret".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null trust managers and random source make the JSSE defaults apply.
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/log", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            // trustAllHosts is called before the request. The result must still be 603, not the
            // 200 the /log handler sends, so the self-signed certificate is not accepted.
            HttpUtils.trustAllHosts();
            Pair result = new HttpUtils("https://localhost:" + server.getAddress().getPort() + "/log", "POST",
                    Collections.<String, String>emptyMap(), new byte[1], true).uploadIng();
            assertEquals(603, result.first);
        } finally {
            server.stop(0);
        }
    }
}
