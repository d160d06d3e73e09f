/*
 * Shows a progress dialog with a custom layout and a message line that can be set before or after
 * the dialog is created. setMessage stores the text in mMessageStr and, once onCreate has looked
 * up the message view, also pushes it to that view. onCreate applies whatever text was stored
 * before it ran.
 */
package com.prilania.houserent.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prilania.house_rent.R;

public class HoloProgressDialog extends ProgressDialog {
    private CharSequence mMessageStr;
    private TextView mMessageView;

    public HoloProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_layout_holo);
        this.setCanceledOnTouchOutside(true);
        setCancelable(false);
        this.mMessageView = this.findViewById(R.id.progress_message);
        // A null message falls back to the default text. An empty one hides the view.
        if (this.mMessageStr == null) {
            // This branch leaves the view's visibility as the layout defines it.
            this.mMessageStr = "加载中...";
        } else if (this.mMessageStr.length() < 1) {
            this.mMessageView.setVisibility(View.GONE);
        } else {
            this.mMessageView.setVisibility(View.VISIBLE);
        }

        this.mMessageView.setText(this.mMessageStr);
    }

    @Override
    public void setMessage(CharSequence message) {
        if (message == null) {
            message = "加载中...";
        }

        this.mMessageStr = message;
        // Before onCreate runs the view is still null, so the text is only stored here and applied
        // later by onCreate.
        if (this.mMessageView != null) {
            if (message.length() < 1) {
                this.mMessageView.setVisibility(View.GONE);
            } else {
                this.mMessageView.setVisibility(View.VISIBLE);
            }

            this.mMessageView.setText(message);
        }

    }
}
