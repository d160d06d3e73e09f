/*
 * Shows the clear icon as the right compound drawable whenever the text is non-empty, and a
 * TextWatcher updates it after every change. onTouchEvent treats an up inside the right padding
 * area, where the icon is drawn, as a tap on the icon.
 */
package com.prilania.houserent.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon on the right while it holds text; touching the icon empties it.
 */
public class EdiTextWithDel extends EditText {
    private Drawable mDelIcon;

    public EdiTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setDelIconVisible(s.length() > 0);
            }
        });
        // The icon starts hidden whatever the initial text is. The watcher reacts only to changes
        // made after it was added.
        setDelIconVisible(false);
    }

    private void setDelIconVisible(boolean visible) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, visible ? mDelIcon : null, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable. getTotalPaddingRight includes the
        // drawable and its padding, so with width 600 and total right padding 80, any x from 520
        // is on the icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text fires afterTextChanged, which hides the icon. Returning true keeps
            // this up event from reaching EditText.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
