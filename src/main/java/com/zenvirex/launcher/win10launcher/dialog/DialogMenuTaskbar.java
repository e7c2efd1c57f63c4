/*
 * Offers actions for one AppObject through the dialog_long_click_taskbar layout. Unlike the other
 * item menus, it offers unpin in place of pin. onCreate points four text options at this object.
 * onClick dismisses first and then calls the matching TaskbarLongClickedItem method with the app
 * from the constructor. Only createShortcut also receives the list position.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.custom.TextLight;
import com.zenvirex.launcher.win10launcher.listener.TaskbarLongClickedItem;
import com.zenvirex.launcher.win10launcher.models.AppObject;

public class DialogMenuTaskbar extends Dialog implements View.OnClickListener {

    private TaskbarLongClickedItem taskbarLongClickedItem;
    private AppObject appObject;
    /**
     * Index of the pressed item in the caller's list, passed only to createShortcut.
     */
    private int position;
    private TextLight tv_open, tv_create_shortcut, tv_uninstall, tv_unpin_taskbar;

    public DialogMenuTaskbar(Context context, AppObject appObject, int position, TaskbarLongClickedItem taskbarLongClickedItem) {
        super(context);
        this.position = position;
        this.appObject = appObject;
        this.taskbarLongClickedItem = taskbarLongClickedItem;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_create_shortcut:
                dismiss();
                taskbarLongClickedItem.createShortcut(appObject, position);
                break;

            case R.id.tv_open:
                dismiss();
                taskbarLongClickedItem.open(appObject);
                break;

            case R.id.tv_uninstall:
                dismiss();
                taskbarLongClickedItem.uninstall(appObject);
                break;

            case R.id.tv_unpin_taskbar:
                dismiss();
                // Receives the app object alone, not its position, so the listener must find the
                // entry itself.
                taskbarLongClickedItem.unpinFromTaskbar(appObject);
                break;

            // Unknown ids only close the menu; each view wired in onCreate has its own case.
            default:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_long_click_taskbar);

        tv_open = findViewById(R.id.tv_open);
        tv_create_shortcut = findViewById(R.id.tv_create_shortcut);
        tv_uninstall = findViewById(R.id.tv_uninstall);
        tv_unpin_taskbar = findViewById(R.id.tv_unpin_taskbar);

        // Each option needs a listener here and a case in onClick to do more than dismiss.
        tv_open.setOnClickListener(this);
        tv_create_shortcut.setOnClickListener(this);
        tv_uninstall.setOnClickListener(this);
        tv_unpin_taskbar.setOnClickListener(this);

    }
}
