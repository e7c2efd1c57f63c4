/*
 * Shows the dialog_accessibility layout and reports the user's choice to an
 * AccessibilityServiceListener. onCreate points the close, OK and cancel views at this object.
 * onClick dismisses first and then calls onOkClicked for OK, or onCancelClicked for both close and
 * cancel, so the caller only ever sees two outcomes.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.listener.AccessibilityServiceListener;

public class AccessibilityDialog extends Dialog implements View.OnClickListener{

    private AccessibilityServiceListener helper;
    private ImageView imClose;
    private TextView tv_ok, tv_cancel;

    public AccessibilityDialog(Context context, AccessibilityServiceListener helper) {
        super(context);
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The helper is called without a null check, so it must be non-null. Ids other than the
        // three views wired in onCreate fall to default and do nothing.
        switch (v.getId()){
            case R.id.im_close:
                dismiss();
                helper.onCancelClicked();
                break;

            case R.id.tv_ok:
                dismiss();
                helper.onOkClicked();
                break;

            case R.id.tv_cancel:
                dismiss();
                helper.onCancelClicked();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_accessibility);

        imClose = findViewById(R.id.im_close);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);

        imClose.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }
}
