/*
 * Builds a three-series line chart from a JSON string and exposes each series' name and last value
 * for display alongside it. The constructor creates and styles the chart. Each setData call resets
 * the last values and shared x labels, parses the JSON, and uses the event type to pick which
 * three data keys and series names apply. The per-series getters reflect only the most recent
 * setData call, so it must run first. Names keep their previous values when a call builds no
 * series.
 */
package com.prilania.cysdk.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.prilania.mikephil.charting.charts.LineChart;
import com.prilania.mikephil.charting.components.Legend;
import com.prilania.mikephil.charting.components.XAxis;
import com.prilania.mikephil.charting.data.Entry;
import com.prilania.mikephil.charting.data.LineData;
import com.prilania.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one chart plus the parse results that the getters read. Fields are overwritten, not
 * accumulated, on each setData call.
 */
public class ChartProxy {
    private LineChart lineChart;
    private String appId;
    private String eventType;
    /**
     * Stay empty until getLineData runs for an "elem" or "page" type. Otherwise they keep the
     * names from an earlier call.
     */
    private String name1 = "";
    private String name2 = "";
    private String name3 = "";
    private String status;
    private float lastValue1;
    private float lastValue2;
    private float lastValue3;
    /**
     * Filled only from the first series' "time" fields and cleared at the start of every setData,
     * then handed to LineData as the shared x labels.
     */
    ArrayList<String> xAxis = new ArrayList<>();
    /**
     * The type is compared in getLineData with equals, so it must be non-null whenever the JSON
     * carries a "data" object.
     */
    public ChartProxy(Context context, String type) {
        lineChart = new LineChart(context);
        this.eventType = type;
        setLineChart(lineChart);
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    private void setLineChart(LineChart lineChart) {
        lineChart.setDrawBorders(false);
        lineChart.setDescription("");  //自定义表格下方描述
        lineChart.setNoDataTextDescription("暂无数据");

        lineChart.setDrawGridBackground(false);
        lineChart.setGridBackgroundColor(Color.CYAN);
        //是否可以触摸
        lineChart.setTouchEnabled(true);
        //是否可以拖拽
        lineChart.setDragEnabled(true);
        //是否可以缩放 x和y轴
        lineChart.setScaleEnabled(true);

        lineChart.setPinchZoom(false);
        lineChart.setBackgroundColor(Color.WHITE);
        Legend mLegend = lineChart.getLegend(); //设置比例图
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.CIRCLE); //设置比例图的形状
        mLegend.setFormSize(15f); //图形大小
        mLegend.setTextColor(Color.BLUE); //颜色

        lineChart.animateX(2000); //立即执行的动画，x轴
        lineChart.getAxisRight().setEnabled(true); //显示右侧Y轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //x轴的位置

        lineChart.getAxisRight().setDrawGridLines(false);
    }

    /**
     * Empty or null input yields an empty chart. A JSON error, such as a missing "appid" or
     * "status", is only logged, leaving lineData null. Input without "data" also leaves it null.
     * The last values are zeroed first, so in those cases getValue1 to getValue3 return 0.
     */
    public void setData(String data) {
        lastValue1 = 0;
        lastValue2 = 0;
        lastValue3 = 0;
        xAxis.clear();
        LineData lineData = null;
        try {
            if(TextUtils.isEmpty(data)){
                lineData = new LineData(new ArrayList<String>(),new ArrayList<LineDataSet>());
            } else {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws when the key is absent, which aborts before "data" is read.
                appId = jsonObject.getString("appid");
                status = jsonObject.getString("status");
                if (jsonObject.has("data")) {
                    lineData = getLineData(jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        lineChart.setData(lineData);
    }

    /**
     * Chooses keys and names by event type, converts each matching array into chart entries
     * indexed by position, and records each array's final value. A type other than "elem" or
     * "page" leaves the names as they were. A ClassCastException from a non-object element or a
     * NumberFormatException from a non-numeric value is not a JSONException, so it escapes
     * setData.
     */
    private LineData getLineData(JSONObject jsonObject) throws JSONException {
        ArrayList<Entry> curveValues = new ArrayList<>();
        ArrayList<Entry> curveValues2 = new ArrayList<>();
        ArrayList<Entry> curveValues3 = new ArrayList<>();
        JSONObject dataObj = jsonObject.getJSONObject("data");
        String value3Key = "";
        String value1Key = "";
        String value2Key = "";
        //加载数据
        if(eventType.equals("elem")){
            value1Key = "OFF_ANDROID_DC";
            value2Key = "OFF_ANDROID_EC";
            value3Key = "OFF_ANDROID_UC";
            name1 = "点击用户数";
            name2 = "点击量";
            name3 = "点击帐号数";
        }else if(eventType.equals("page")){
            value1Key = "OFF_ANDROID_DV";
            value2Key = "OFF_ANDROID_PV";
            value3Key = "OFF_ANDROID_UV";
            name1 = "浏览用户数";
            name2 = "浏览量";
            name3 = "浏览帐号数";
        }
        JSONArray arr1 = null;
        if(dataObj.has(value1Key)){
            arr1 = dataObj.getJSONArray(value1Key);
        }
        JSONArray arr2 = null;
        if(dataObj.has(value2Key)){
            arr2 = dataObj.getJSONArray(value2Key);
        }
        JSONArray arr3 = null;
        if(dataObj.has(value3Key)){
            arr3 = dataObj.getJSONArray(value3Key);
        }
        // Example: [{"value":"5","time":"t0"},{"value":"7","time":"t1"}] gives entries (5,0) and
        // (7,1), lastValue1 = 7, and labels ["t0","t1"]. An element without "value" plots as 0,
        // and one without "time" gets an empty label.
        for (int i = 0; arr1 != null && i < arr1.length(); i++) {
            JSONObject obj = (JSONObject) arr1.get(i);
            String value = obj.has("value") ? obj.getString("value") : "0";
            Entry entry = new Entry(Float.parseFloat(value), i);
            if(i == arr1.length() - 1 ){
                lastValue1 = Float.parseFloat(value);
            }
            String time = obj.has("time") ? obj.getString("time") : "";
            xAxis.add(time);
            curveValues.add(entry);
        }
        // Series two and three add no labels and are plotted against the first series' labels by
        // index.
        for (int i = 0; arr2 != null && i < arr2.length(); i++) {
            JSONObject obj = (JSONObject) arr2.get(i);
            String value = obj.has("value") ? obj.getString("value") : "0";
            Entry entry = new Entry(Float.parseFloat(value), i);
            if(i == arr2.length() - 1 ){
                lastValue2 = Float.parseFloat(value);
            }
            curveValues2.add(entry);
        }
        for (int i = 0; arr3 != null && i < arr3.length(); i++) {
            JSONObject obj = (JSONObject) arr3.get(i);
            String value = obj.has("value") ? obj.getString("value") : "0";
            Entry entry = new Entry(Float.parseFloat(value), i);
            if(i == arr3.length() - 1 ){
                lastValue3 = Float.parseFloat(value);
            }
            curveValues3.add(entry);
        }
        LineDataSet lineDataSet1 = new LineDataSet(curveValues, name1);
        LineDataSet lineDataSet2 = new LineDataSet(curveValues2, name2);
        LineDataSet lineDataSet3 = new LineDataSet(curveValues3, name3);
        lineDataSet1.setColor(Color.parseColor("#00C0BF"));
        lineDataSet2.setColor(Color.parseColor("#F26077"));
        lineDataSet3.setColor(Color.parseColor("#DEAD26"));
        setLineStyle(lineDataSet1);
        setLineStyle(lineDataSet2);
        setLineStyle(lineDataSet3);
        // The list order puts the second series first, ahead of the first and third.
        ArrayList<LineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet2);
        dataSets.add(lineDataSet1);
        dataSets.add(lineDataSet3);
        return new LineData(xAxis, dataSets);
    }

    /**
     * The cast truncates toward zero, so 7.9 gives 7 and -2.5 gives -2.
     */
    public int getValue1(){
        return (int) lastValue1;
    }
    public int getValue2(){
        return (int) lastValue2;
    }
    public int getValue3(){
        return (int) lastValue3;
    }

    public String getDesc1() {
        return name1;
    }

    public String getDesc2() {
        return name2;
    }

    public String getDesc3() {
        return name3;
    }


    /**
     * Applied identically to all three series. It hides per-point value text and keeps the
     * highlight crosshair on.
     */
    public void setLineStyle(LineDataSet lineDataSet) {
        lineDataSet.setLineWidth(1); //线宽
        lineDataSet.setCircleSize(1); //圆的大小
        lineDataSet.setCircleColor(Color.GREEN); //圆点的颜色
        lineDataSet.setDrawHighlightIndicators(true); //十字线的显示
        lineDataSet.setHighLightColor(Color.CYAN); //十字线的颜色
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleColorHole(Color.YELLOW);
    }
}
