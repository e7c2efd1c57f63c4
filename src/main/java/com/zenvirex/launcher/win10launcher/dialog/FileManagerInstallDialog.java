/*
 * Shows the dialog_install_file_manager layout and calls okClicked on the given
 * OnInstallFileManager only when OK is tapped, after dismissing. Cancel and close just dismiss,
 * with no callback.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.zenvirex.launcher.win10launcher.R;

public class FileManagerInstallDialog extends Dialog{
    private Context mContext;
    private OnInstallFileManager onInstallFileManager;

    /**
     * The single callback, fired only for OK. The dialog is already dismissed when it runs.
     */
    public interface OnInstallFileManager{
        void okClicked();
    }

    public FileManagerInstallDialog(@NonNull Context context, OnInstallFileManager onInstallFileManager) {
        super(context);
        this.mContext = context;
        this.onInstallFileManager = onInstallFileManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_install_file_manager);

        // No view is kept in a field; each is looked up only to attach its listener.
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onInstallFileManager.okClicked();
            }
        });

    }
}
