/*
 * Tells the user about a package and reports the choice to an AppNotInstalledHelper. onCreate
 * points the close, OK and cancel views at this object. onClick always dismisses before any
 * callback.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.listener.AppNotInstalledHelper;

public class AppNotInstalledDialog extends Dialog implements View.OnClickListener {

    private AppNotInstalledHelper helper;
    private String pkName;
    private ImageView imClose;
    private TextView tv_ok, tv_cancel;

    public AppNotInstalledDialog(Context context, String pkName, AppNotInstalledHelper helper) {
        super(context);
        this.pkName = pkName;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Unlike cancel, the close icon only dismisses, so the helper is not told when the
            // dialog is closed this way.
            case R.id.im_close:
                dismiss();
                break;

            case R.id.tv_ok:
                dismiss();
                // The package name from the constructor goes back unchanged, so the helper knows
                // which package the dialog was about.
                helper.onOkClicked(pkName);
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
        setContentView(R.layout.dialog_app_not_installed);

        imClose = findViewById(R.id.im_close);
        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);

        imClose.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }
}
