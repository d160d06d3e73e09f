/*
 * Stand-in for the chart library's line chart, a renderer that is not rebuilt here: a View that
 * keeps its settings and data and draws each series as a plain polyline, or its no-data text.
 */
package com.prilania.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.prilania.mikephil.charting.components.Legend;
import com.prilania.mikephil.charting.components.XAxis;
import com.prilania.mikephil.charting.components.YAxis;
import com.prilania.mikephil.charting.data.Entry;
import com.prilania.mikephil.charting.data.LineData;
import com.prilania.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData mData;
    private String mDescription = "";
    private String mNoDataText = "";
    private boolean mDrawBorders;
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = Color.LTGRAY;
    private boolean mTouchEnabled;
    private boolean mDragEnabled;
    private boolean mScaleEnabled;
    private boolean mPinchZoom;
    private int mAnimateXMillis;

    public LineChart(Context context) {
        super(context);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataText = text;
    }

    public void setDrawBorders(boolean drawBorders) {
        mDrawBorders = drawBorders;
    }

    public void setDrawGridBackground(boolean draw) {
        mDrawGridBackground = draw;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * This stub keeps only the duration and never animates, whereas the library animates the chart
     * along x.
     */
    public void animateX(int durationMillis) {
        mAnimateXMillis = durationMillis;
    }

    /**
     * This stub draws only the series lines, scaled from zero to the largest value (at least 1).
     * The description, legend, axes, grid background, borders, point circles and values are stored
     * but never drawn, unlike in the library, and the touch settings have no effect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSets().isEmpty()) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(32);
            canvas.drawText(mNoDataText, 16, getHeight() / 2f, mPaint);
            return;
        }
        float max = 1;
        for (LineDataSet set : mData.getDataSets())
            for (Entry e : set.getEntries()) max = Math.max(max, e.getVal());
        int points = Math.max(2, mData.getXVals().size());
        float stepX = getWidth() / (float) (points - 1);
        mPaint.setStrokeWidth(3);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            List<Entry> entries = set.getEntries();
            for (int i = 1; i < entries.size(); i++) {
                Entry a = entries.get(i - 1), b = entries.get(i);
                canvas.drawLine(a.getXIndex() * stepX, getHeight() * (1 - a.getVal() / max),
                        b.getXIndex() * stepX, getHeight() * (1 - b.getVal() / max), mPaint);
            }
        }
    }
}
