/*
 * Keeps a button enabled only while every watched text view holds non-blank text, and swaps its
 * background and text color to match. setButtonEnable records the button and views and attaches
 * one shared watcher to each view. After any edit, the watcher rechecks all views. The button only
 * changes on a text edit, so until the first edit it keeps whatever state the caller set.
 */
package com.prilania.houserent.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.prilania.house_rent.R;

public class ButtonEnableHelper {
    private Context mContext;
    private TextView[] mTextViews;
    private Button mBtn;

    public ButtonEnableHelper(Context context) {
        mContext = context;
    }

    public void setButtonEnable(Button btn, TextView... textViews) {
        mBtn = btn;
        mTextViews = textViews;
        for (TextView textView : textViews)
            textView.addTextChangedListener(mTextWatcher);
    }

    /**
     * Text is trimmed first, so a field holding only spaces counts as empty; one empty field is
     * enough to return false.
     */
    private boolean isCanSubmit() {
        for (TextView textView : mTextViews)
            if (TextUtils.isEmpty(textView.getText().toString().trim()))
                return false;
        return true;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isCanSubmit()) {
                // The style is touched only when the enabled state actually flips, so typing into
                // an already valid form does no work.
                if (!mBtn.isEnabled()) {
                    mBtn.setEnabled(true);
                    mBtn.setBackgroundResource(R.drawable.login_btn_enable);
                    mBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
                }
            } else {
                if (mBtn.isEnabled()) {
                    mBtn.setEnabled(false);
                    mBtn.setBackgroundResource(R.drawable.login_btn_unenable);
                    mBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_bdbdbd));
                }
            }
        }
    };
}
