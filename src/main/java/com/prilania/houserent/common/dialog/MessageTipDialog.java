/*
 * Shows a centered two-button message dialog built from a Builder. The Builder only collects the
 * context, title, message, button labels and a ClickListener, and build passes it to the private
 * constructor. onCreate reads those fields when the dialog is first created, so builder changes
 * made after build but before the first show still take effect. Each button click calls the
 * matching listener method and then dismisses the dialog.
 */
package com.prilania.houserent.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.prilania.house_rent.R;

public class MessageTipDialog extends Dialog implements OnClickListener {
    Builder builder;
    private TextView tv_btn1, tv_btn2;
    private TextView tv_title;// 标题
    private TextView tv_message;

    /**
     * Only reachable through Builder.build; the builder's context must be set, because the
     * superclass constructor needs it.
     */
    private MessageTipDialog(Builder builder) {
        super(builder.context, R.style.ComomnDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_tip);
        getWindow().setGravity(Gravity.CENTER);
        // dialog_message_tip must contain views with these ids, or setText below gets a null view.
        tv_message = findViewById(R.id.tv_message);
        tv_title = findViewById(R.id.tv_title);
        tv_btn1 = findViewById(R.id.tv_btn1);
        tv_btn2 = findViewById(R.id.tv_btn2);
        tv_message.setText(builder.msg);
        // With an empty or null title the title view keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(builder.title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(builder.title);
        }
        tv_btn1.setText(builder.leftButtonText);
        tv_btn2.setText(builder.rightButtonText);
        tv_btn1.setOnClickListener(this);
        tv_btn2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing. A listener must
        // be set with dialogClickListener before either button is tapped.
        switch (v.getId()) {
            case R.id.tv_btn1:
                builder.listener.leftButtonClick();
                this.dismiss();
                break;
            case R.id.tv_btn2:
                builder.listener.rightButtonClick();
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface ClickListener {
        void leftButtonClick();

        void rightButtonClick();
    }

    public static class Builder {
        Context context;
        String title;
        String msg;
        String leftButtonText;
        String rightButtonText;
        ClickListener listener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Sets the text for tv_title; onCreate shows that view only when this value is non-empty.
         */
        public Builder dialogTitle(String Title) {
            this.title = Title;
            return this;
        }

        public Builder dialogMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder leftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder rightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder dialogClickListener(ClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * No field is checked here, so an unset message or button label reaches setText as null.
         */
        public MessageTipDialog build() {
            return new MessageTipDialog(this);
        }
    }
}
