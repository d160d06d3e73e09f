/*
 * Robolectric tests that call HttpManager through its services and record the callbacks into the
 * list calls. Each test waits on the list's size and then checks the order: start, then success or
 * error, then completed. Several tests point the base URL system property at a closed or silent
 * local port and null the singleton by reflection, so the next getInstance uses the new URL.
 * tearDown restores the URL from API.
 */
package com.prilania.houserent;

import com.prilania.houserent.data.beans.BaseModel;
import com.prilania.houserent.data.net.HttpManager;
import com.prilania.houserent.data.net.IBaseHttpRltCall;
import com.prilania.houserent.modules.electroniclock.ElectronicLockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import static com.prilania.houserent.TestApp.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * HttpManager's dispatch: success, an error code from the server, a transport failure; the
 * session cookie goes with later calls.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    /**
     * Each test gets a new list because JUnit creates a fresh instance per test; its order is the
     * order in which the callbacks ran.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Generic so one recorder fits any result type; all recorders write into the same calls list.
     */
    private <T extends BaseModel> IBaseHttpRltCall<T> recorder() {
        return new IBaseHttpRltCall<T>() {
        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(T result) {
            calls.add("success " + result.getResponseCode());
        }

        @Override
        public void onError(BaseModel error) {
            calls.add("error " + error.getResponseCode() + " " + error.getResponseMsg());
        }

        @Override
        public void onCompleted() {
            calls.add("completed");
        }
        };
    }

    @Before
    public void setUp() throws Exception {
        reset();
    }

    @After
    public void tearDown() throws Exception {
        // Puts the base URL back to API's and clears the singleton, so tests that retarget the URL
        // leave nothing behind.
        System.setProperty("houserent.api.base", API.baseUrl());
        set(HttpManager.class, "instance", null);
    }

    @Test
    public void successAndServerErrorsAreDispatchedInOrder() {
        HttpManager.getInstance().getObject(HttpManager.getInstance().getUnLoginService().getLoginVerifyCode("13600136000", "2"), recorder());
        // Three entries mean that start, a result and completed have all been recorded.
        idleUntil("reply", () -> calls.size() == 3);
        HttpManager.getInstance().getObject(HttpManager.getInstance().getUnLoginService().getLoginVerifyCode("136", "2"), recorder());
        idleUntil("reply", () -> calls.size() == 6);
        assertEquals(asList("start", "success 000", "completed", "start", "error 001 手机号码格式不正确", "completed"), calls);

        calls.clear();
        // Without a login the user-detail call gets error code 100, which the cookie test later
        // turns into a success.
        HttpManager.getInstance().getObject(HttpManager.getInstance().getApiService().getUserDetail(), recorder());
        idleUntil("reply", () -> calls.size() == 3);
        assertEquals("error 100 请先登录", calls.get(1));
    }

    @Test
    public void aTransportFailureIsAnErrorAndStillCompletes() throws Exception {
        int closedPort;
        // Port 0 picks a free port, and closing the socket right away leaves nothing listening
        // there, so the request fails at connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("houserent.api.base", "http://127.0.0.1:" + closedPort + "/houserent/api/");
        set(HttpManager.class, "instance", null);
        HttpManager.getInstance().getObject(HttpManager.getInstance().getApiService().getLockList(), recorder());
        idleUntil("failure", () -> calls.size() == 3);
        // The transport failure is reported as code 999 and still reaches onCompleted.
        assertEquals(asList("start", "error 999 网络异常，请稍后重试", "completed"), calls);
    }

    @Test
    public void leavingAScreenCancelsItsRequestInFlight() throws Exception {
        // The server accepts the connection but never replies, so the screen's request stays in
        // flight.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // accept gives up after 5 s, which fails the test if the screen never sends its
            // request.
            silent.setSoTimeout(5000);
            System.setProperty("houserent.api.base", "http://127.0.0.1:" + silent.getLocalPort() + "/houserent/api/");
            set(HttpManager.class, "instance", null);
            ElectronicLockActivity locks = launch(ElectronicLockActivity.class);
            try (Socket request = silent.accept()) {
                // A read still blocked after 3 s throws, so the loop ends normally only when the
                // app closes the connection after destroy.
                request.setSoTimeout(3000);
                controllerOf(locks).pause().stop().destroy();
                InputStream in = request.getInputStream();
                while (in.read() != -1) {
                    // the request, until the app closes the connection
                }
            }
        }
    }

    @Test
    public void searchKabinSendsItsParametersInTheQuery() {
        // request() only builds the request, so the map entry can be checked in the URL query
        // without any network traffic.
        assertEquals("keyword=park", HttpManager.getInstance().getApiService()
                .searchKabin(Collections.<String, Object>singletonMap("keyword", "park")).request().url().query());
    }

    @Test
    public void theSessionCookieIsKeptAndSent() {
        login(PHONE);
        // mCookie is read straight from the singleton after login.
        String cookie = HttpManager.getInstance().mCookie;
        assertEquals(true, cookie.startsWith("SESSION="));
        HttpManager.getInstance().getObject(HttpManager.getInstance().getApiService().getUserDetail(), recorder());
        idleUntil("reply", () -> calls.size() == 3);
        assertEquals("success 000", calls.get(1));
        // login leaves screens open and the assertions are done, so they are finished here.
        finish();
    }
}
