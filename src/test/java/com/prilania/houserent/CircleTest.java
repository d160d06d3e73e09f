/*
 * Robolectric tests for circle mode, which a LoginActivity enters when started with CIRCLE_EXTRA.
 * Dragging its tip window onto a view opens a dialog with a line chart of that element's click
 * statistics, and dropping it on empty space charts page views. The tests recompute the expected
 * numbers from the events that COLLECT has gathered. The helpers find the tip by its class tag,
 * synthesize a DOWN/MOVE/UP drag in screen coordinates, and poll the latest dialog for a
 * LineChart. A separate test feeds ChartProxy JSON directly.
 */
package com.prilania.houserent;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prilania.cysdk.chart.ChartProxy;
import com.prilania.cysdk.consts.ConstFile;
import com.prilania.house_rent.R;
import com.prilania.houserent.data.AccountInfo;
import com.prilania.houserent.modules.login.LoginActivity;
import com.prilania.mikephil.charting.charts.LineChart;
import com.prilania.mikephil.charting.data.LineData;
import com.prilania.mikephil.charting.data.LineDataSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static com.prilania.houserent.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Circle mode and its chart of an element's or a page's statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    @Before
    public void setUp() throws Exception {
        reset();
        AccountInfo.getInstance().saveIsFirstUse(false);
    }

    @After
    public void tearDown() {
        finish();
    }

    @Test
    public void droppingTheTipOnAViewChartsThatElementsClicks() {
        LoginActivity first = launch(LoginActivity.class);
        View agreement = first.findViewById(R.id.tv_regist_agreement);
        tap(first, agreement);
        // Waits for the uploaded click event; the xpath of its first action identifies the
        // agreement view in the statistics and later titles the chart.
        JsonObject click = uploaded("click", e -> e.get("type").getAsString().equals("clck"));
        String xpath = click.getAsJsonArray("actions").get(0).getAsJsonObject().get("xpath").getAsString();

        // A second LoginActivity started with the circle extra turns on circle mode, and idle lets
        // its tip window attach before the lookup.
        LoginActivity circled = controller(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(ConstFile.CIRCLE_EXTRA, true)).get();
        idle();
        View tip = circled.getWindow().getDecorView().findViewWithTag(tipTag());
        assertNotNull("tip window shown", tip);
        // Drops the tip on the centre of the same agreement view that was tapped above.
        drag(tip, circled.findViewById(R.id.tv_regist_agreement));

        LineChart chart = awaitChart();
        LineData data = chart.getData();
        // Three series in a fixed order: clicks, users, accounts. Only the first two have their
        // values checked below.
        assertEquals(3, data.getDataSets().size());
        assertEquals("点击量", data.getDataSets().get(0).getLabel());
        assertEquals("点击用户数", data.getDataSets().get(1).getLabel());
        assertEquals("点击帐号数", data.getDataSets().get(2).getLabel());
        int clicks = 0;
        Set<String> devices = new HashSet<>();
        // Expected values: every clck action with a matching xpath counts once, and distinct
        // deviceIds give the user count. For example, two taps from one device give 2 and 1.
        for (JsonObject event : COLLECT.events()) {
            if (!event.get("type").getAsString().equals("clck")) continue;
            for (JsonElement action : event.getAsJsonArray("actions")) {
                if (action.getAsJsonObject().get("xpath").getAsString().equals(xpath)) {
                    clicks++;
                    devices.add(event.get("deviceId").getAsString());
                }
            }
        }
        // Only the last entry of each data set is compared.
        assertEquals(clicks, (int) last(data.getDataSets().get(0)));
        assertEquals(devices.size(), (int) last(data.getDataSets().get(1)));
        // The chart's title is the first child of its parent and shows the element's xpath.
        assertEquals(xpath, ((TextView) ((ViewGroup) chart.getParent()).getChildAt(0)).getText().toString());
    }

    @Test
    public void droppingTheTipOnNothingChartsThePage() {
        LoginActivity circled = controller(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(ConstFile.CIRCLE_EXTRA, true)).get();
        idle();
        // Waits until circle mode's own page event for LoginActivity is uploaded, so the page has
        // at least one view to chart.
        uploaded("circle page", e -> is(e, "page", "page", LoginActivity.class.getName()));
        View tip = circled.getWindow().getDecorView().findViewWithTag(tipTag());
        // Aims 5 px above the bottom centre of the decor view, a point that is not over the
        // agreement view.
        drag(tip, circled.getWindow().getDecorView().getWidth() / 2, circled.getWindow().getDecorView().getHeight() - 5);

        LineData data = awaitChart().getData();
        assertEquals("浏览量", data.getDataSets().get(0).getLabel());
        // At least 1 because the page event awaited above is itself counted.
        assertTrue(last(data.getDataSets().get(0)) >= 1);
    }

    @Test
    public void chartProxyReadsTheStatisticsJson() {
        ChartProxy proxy = new ChartProxy(RuntimeEnvironment.getApplication(), "page");
        proxy.setData("{\"appid\":\"a\",\"status\":\"ok\",\"data\":{"
                + "\"OFF_ANDROID_DV\":[{\"time\":\"d1\",\"value\":\"2\"},{\"time\":\"d2\",\"value\":\"3\"}],"
                + "\"OFF_ANDROID_PV\":[{\"time\":\"d1\",\"value\":\"5\"},{\"time\":\"d2\"}]}}");
        // With this input, value1 equals the last DV value, 3. value2 is 0, and the PV entry that
        // has no value is accepted without failing.
        assertEquals(3, proxy.getValue1());
        assertEquals(0, proxy.getValue2());
        assertEquals(0, proxy.getValue3());
        assertEquals("浏览量", proxy.getLineChart().getData().getDataSets().get(0).getLabel());
        // The two x values are the times d1 and d2.
        assertEquals(2, proxy.getLineChart().getData().getXVals().size());

        // A reply without data leaves the chart with null data and sets value1 back to 0.
        proxy.setData("{\"appid\":\"a\",\"status\":\"ok\"}");
        assertNull(proxy.getLineChart().getData());
        assertEquals(0, proxy.getValue1());
        // An empty string still gives chart data, but with no data sets, unlike the reply without
        // data above.
        proxy.setData("");
        assertEquals(0, proxy.getLineChart().getData().getDataSets().size());
    }

    /**
     * The tip window's view is tagged with this class object, so the class is loaded by name; if
     * the class is absent, the test fails with IllegalStateException.
     */
    private static Object tipTag() {
        try {
            return Class.forName("com.prilania.cysdk.circle.CircleTipWindowA");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float last(LineDataSet set) {
        // Fails with an index exception if the set has no entries.
        return set.getEntries().get(set.getEntries().size() - 1).getVal();
    }

    private static void drag(View tip, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        // Converts the target's centre to the screen coordinates that the other overload expects.
        drag(tip, at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    /**
     * Sends DOWN at the tip's centre, one MOVE at the midpoint and UP at the target, 5 ms apart.
     * For example, from (100,100) to (300,500) the move passes (200,300).
     */
    private static void drag(View tip, int x, int y) {
        int[] at = new int[2];
        tip.getLocationOnScreen(at);
        float fromX = at[0] + tip.getWidth() / 2f;
        float fromY = at[1] + tip.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_MOVE, (fromX + x) / 2, (fromY + y) / 2, 0));
        tip.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static LineChart awaitChart() {
        // Polls until the latest dialog is showing and contains a LineChart anywhere in its tree,
        // then searches once more to return it.
        idleUntil("chart dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return find((ViewGroup) dialog.getWindow().getDecorView());
    }

    private static LineChart find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof LineChart) return (LineChart) child;
            // Depth-first search that returns the first LineChart in child order; a subtree that
            // holds one is searched twice.
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) return find((ViewGroup) child);
        }
        return null;
    }
}
