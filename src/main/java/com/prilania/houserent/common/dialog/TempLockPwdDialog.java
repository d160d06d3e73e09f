/*
 * Shows a centered dialog with one message and one confirm view. The message must be given with
 * setMsg before the dialog is first shown, because onCreate copies it into the view once and
 * setMsg never touches the view.
 */
package com.prilania.houserent.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.prilania.house_rent.R;

public class TempLockPwdDialog extends Dialog implements OnClickListener {
    private TextView tv_confirm;
    private String msg;
    private TextView tv_message;
    private ClickListener listener;

    public TempLockPwdDialog(Context context) {
        super(context, R.style.ComomnDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_temp_lockpwd);
        getWindow().setGravity(Gravity.CENTER);
        tv_message = findViewById(R.id.tv_message);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_message.setText(msg);
        tv_confirm.setOnClickListener(this);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog does not dismiss itself here, so the listener has to close it. setListener
        // must be called before the confirm view is tapped.
        listener.ButtonClick();
    }

    public interface ClickListener {
        void ButtonClick();
    }
}
