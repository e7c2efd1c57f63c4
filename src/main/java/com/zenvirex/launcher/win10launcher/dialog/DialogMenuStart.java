/*
 * Offers actions for one AppObject through the dialog_long_click_start layout. onCreate points
 * four text options at this object. onClick dismisses first and then calls the matching
 * StartLongClickedItem method with the app given to the constructor. Only createShortcut also
 * receives the list position.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.custom.TextLight;
import com.zenvirex.launcher.win10launcher.listener.StartLongClickedItem;
import com.zenvirex.launcher.win10launcher.models.AppObject;

public class DialogMenuStart extends Dialog implements View.OnClickListener{

    private StartLongClickedItem startLongClickedItem;
    private AppObject appObject;
    /**
     * Index of the pressed item in the caller's list, used only by createShortcut.
     */
    private int position;
    private TextLight tv_open, tv_create_shortcut, tv_uninstall, tv_pin_taskbar;

    public DialogMenuStart(Context context, AppObject appObject, int position, StartLongClickedItem startLongClickedItem) {
        super(context);
        this.position = position;
        this.appObject = appObject;
        this.startLongClickedItem = startLongClickedItem;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_create_shortcut:
                dismiss();
                startLongClickedItem.createShortcut(appObject, position);
                break;

            case R.id.tv_open:
                dismiss();
                startLongClickedItem.open(appObject);
                break;

            case R.id.tv_uninstall:
                dismiss();
                startLongClickedItem.uninstall(appObject);
                break;

            case R.id.tv_pin_taskbar:
                dismiss();
                startLongClickedItem.pinToTaskbar(appObject);
                break;

            // Unknown ids only close the menu; all four views wired in onCreate have their own
            // case.
            default:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_long_click_start);

        tv_open = findViewById(R.id.tv_open);
        tv_create_shortcut = findViewById(R.id.tv_create_shortcut);
        tv_uninstall = findViewById(R.id.tv_uninstall);
        tv_pin_taskbar = findViewById(R.id.tv_pin_taskbar);

        // A new option needs both a listener here and a case in onClick, or a tap on it either
        // does nothing or only dismisses.
        tv_open.setOnClickListener(this);
        tv_create_shortcut.setOnClickListener(this);
        tv_uninstall.setOnClickListener(this);
        tv_pin_taskbar.setOnClickListener(this);

    }
}
