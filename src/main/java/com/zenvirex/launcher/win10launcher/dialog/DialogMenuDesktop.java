/*
 * Offers actions for one AppObject through the dialog_long_click_desktop layout. onCreate points
 * six text options at this object. onClick dismisses the dialog and then calls the matching
 * DesktopLongClickedItem method with the app given to the constructor. The list position is passed
 * only to deleteShortcut, so the caller can remove that exact entry.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.custom.TextLight;
import com.zenvirex.launcher.win10launcher.listener.DesktopLongClickedItem;
import com.zenvirex.launcher.win10launcher.models.AppObject;

public class DialogMenuDesktop extends Dialog implements View.OnClickListener {

    private DesktopLongClickedItem desktopLongClickedItem;
    private AppObject appObject;
    /**
     * Index of the pressed item in the caller's list, passed unchanged to deleteShortcut.
     */
    private int position;
    private TextLight tv_open, tv_delete, tv_sort_name, tv_sort_date, tv_uninstall, tv_pin_taskbar;

    public DialogMenuDesktop(Context context, AppObject appObject, int position, DesktopLongClickedItem desktopLongClickedItem) {
        super(context);
        this.position = position;
        this.appObject = appObject;
        this.desktopLongClickedItem = desktopLongClickedItem;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_delete:
                dismiss();
                desktopLongClickedItem.deleteShortcut(appObject, position);
                break;

            case R.id.tv_open:
                dismiss();
                desktopLongClickedItem.open(appObject);
                break;

            case R.id.tv_sort_date:
                dismiss();
                // Both sort options receive the pressed app; which order is applied is left
                // entirely to the listener.
                desktopLongClickedItem.sortDate(appObject);
                break;

            case R.id.tv_sort_name:
                dismiss();
                desktopLongClickedItem.sortName(appObject);
                break;

            case R.id.tv_uninstall:
                dismiss();
                desktopLongClickedItem.uninstall(appObject);
                break;

            case R.id.tv_pin_taskbar:
                dismiss();
                desktopLongClickedItem.pinToTaskbar(appObject);
                break;

            // Any other id just closes the menu; each of the six views wired in onCreate has its
            // own case above.
            default:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_long_click_desktop);

        tv_open = findViewById(R.id.tv_open);
        tv_delete = findViewById(R.id.tv_delete);
        tv_sort_name = findViewById(R.id.tv_sort_name);
        tv_sort_date = findViewById(R.id.tv_sort_date);
        tv_uninstall = findViewById(R.id.tv_uninstall);
        tv_pin_taskbar = findViewById(R.id.tv_pin_taskbar);

        // An option must be both wired here and given a case in onClick. If it is only wired, a
        // tap just dismisses; if it is not wired, the tap does nothing.
        tv_open.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_sort_name.setOnClickListener(this);
        tv_sort_date.setOnClickListener(this);
        tv_uninstall.setOnClickListener(this);
        tv_pin_taskbar.setOnClickListener(this);

    }
}
