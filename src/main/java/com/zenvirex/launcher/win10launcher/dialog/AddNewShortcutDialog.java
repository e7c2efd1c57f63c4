/*
 * Asks the user to confirm a shortcut for one package and, on OK, hands a filled AppObject to a
 * CreateShortcutListener. onCreate shows the app's icon through an android.resource URI built by
 * getIconApp. The OK handler rebuilds the name, icon URI and creation time from the package
 * manager at click time. Close and cancel only dismiss, so the listener hears nothing from them.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.custom.TextMedium;
import com.zenvirex.launcher.win10launcher.listener.CreateShortcutListener;
import com.zenvirex.launcher.win10launcher.models.AppObject;

public class AddNewShortcutDialog extends Dialog {

    private TextMedium tv_new_app, tv_cancel, tv_ok;
    private ImageView im_close, im_new_app;
    private String packageName;
    private Context mContext;
    private CreateShortcutListener listener;

    public AddNewShortcutDialog(Context context, String packageName, CreateShortcutListener listener) {
        super(context);
        mContext = context;
        this.packageName = packageName;
        this.listener = listener;
    }

    private String getIconApp(String pkName, Context context) throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        ApplicationInfo info = manager.getApplicationInfo(pkName, 0);
        return "android.resource://" + pkName + "/" + info.icon;
    }

    /**
     * Returns the package's user-visible label, or the empty string when the package is not found,
     * so this lookup never throws.
     */
    private String getNameApp(String pkName, Context context){
        String name = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkName, 0);
            name = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_shortcut);

        im_new_app = findViewById(R.id.im_new_app);

        try {
            im_new_app.setImageURI(Uri.parse(getIconApp(packageName, mContext)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // dismiss does not end onCreate, so the lookups and listeners below still run for the
            // dismissed dialog.
            dismiss();
        }

        im_close = findViewById(R.id.im_close);
        tv_new_app = findViewById(R.id.tv_new_app);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_ok = findViewById(R.id.tv_ok);

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before any lookup. If the package was removed after the dialog
                // opened, the name lookup yields an empty string. getIconApp then throws, so the
                // listener is never called and no AppObject is delivered.
                dismiss();

                try {
                    AppObject object = new AppObject();
                    object.setAppName(getNameApp(packageName, mContext));
                    object.setPackageName(packageName);
                    object.setAppIcon(getIconApp(packageName, mContext));
                    // The time added is in epoch milliseconds.
                    object.setTimeAdded(System.currentTimeMillis());
                    listener.onCreateShortcutClicked(object);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
