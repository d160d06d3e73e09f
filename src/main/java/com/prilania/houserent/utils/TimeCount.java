/*
 * Shows a countdown on a verification-code TextView. Each tick disables the view and shows the
 * whole seconds left, and the finish callback enables it again with the retry text.
 */
package com.prilania.houserent.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the get-verify-code text: disabled and showing the seconds left while it runs,
 * enabled again with a retry text when it ends.
 */
public class TimeCount extends CountDownTimer {
    private TextView mView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view, Context context) {
        super(millisInFuture, countDownInterval);
        mView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows 59.
        mView.setText(millisUntilFinished / 1000 + "秒后重发");
    }

    @Override
    public void onFinish() {
        mView.setEnabled(true);
        mView.setText("重新获取");
    }
}
