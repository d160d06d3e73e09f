/*
 * Draws three circles that grow from the view's centre to half its shorter side while fading out,
 * each offset by a third of a two-second cycle. start() records the start time, and onDraw asks
 * for the next animation frame every time it runs, so once started the waves keep going.
 */
package com.prilania.houserent.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circles that spread from the centre and fade out, once start() is called.
 */
public class WaveView extends View {
    private static final long PERIOD = 2000;
    private static final int WAVES = 3;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 means not started; isRunning and onDraw test for it.
     */
    private long mStartTime = -1;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFF0AC3E);
    }

    public void start() {
        mStartTime = SystemClock.uptimeMillis();
        postInvalidateOnAnimation();
    }

    public boolean isRunning() {
        return mStartTime >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isRunning()) return;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - mStartTime;
        for (int i = 0; i < WAVES; i++) {
            // Wave i is shifted by i*PERIOD/WAVES ms (0, 666, 1333). At elapsed 500 the fractions
            // are 0.25, 0.583 and 0.9165, giving alphas 191, 106 and 21.
            float fraction = ((elapsed + i * PERIOD / WAVES) % PERIOD) / (float) PERIOD;
            mPaint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
