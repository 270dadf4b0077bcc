/*
 * Base for a yes/no dialog without a title: the constructor stores the message, and onCreate
 * inflates dialogLayout and sends both buttons to onClick. Subclasses supply onConfirm, which runs
 * only for the OK button.
 */
package com.sellario.promotion.client;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public abstract class ConfirmDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    private String message;

    public Button okButton;
    public Button cancelButton;

    public ConfirmDialog(Activity aActivity, String aMessage) {
        super(aActivity);
        activity = aActivity;
        message = aMessage;
    }

    public abstract void onConfirm();

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.confirmOkButton) {
            onConfirm();
        }
        // dismiss runs after onConfirm, so either button closes the dialog; cancel does nothing
        // else.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.dialogLayout);

        // A null message leaves whatever text the layout gives the message view.
        if (message != null) {
            TextView messageView = (TextView) findViewById(ViewIds.confirmMessage);
            messageView.setText(message);
        }
        okButton = (Button) findViewById(ViewIds.confirmOkButton);
        cancelButton = (Button) findViewById(ViewIds.confirmCancelButton);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
