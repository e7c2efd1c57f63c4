/*
 * Turns system package broadcasts into the launcher's own broadcasts. An install that is not an
 * update announces the new package name. An uninstall drops the package's desktop entry and asks
 * for the default desktop to be rebuilt. Every handled case ends by asking for the start app list
 * to refresh.
 */
package com.zenvirex.launcher.win10launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.utils.Constants;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An update sends removed and added with EXTRA_REPLACING set; the app stays installed.
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                if (!replacing) {
                    Intent addNew = new Intent(Constants.Intents.ACTION_PACKAGE_ADD_NEW);
                    // For package broadcasts, the scheme-specific part of the intent's data URI is
                    // the package name.
                    addNew.putExtra("packageName", intent.getData().getSchemeSpecificPart());
                    context.sendBroadcast(addNew);
                }
                // This is sent whether or not the add is an update, so the start list refreshes in
                // both cases.
                context.sendBroadcast(new Intent(Constants.Intents.ACTION_UPDATE_START_APP));
                break;
            case Intent.ACTION_PACKAGE_FULLY_REMOVED:
                // Unlike the REMOVED case below, this branch applies no replacing check before
                // removing the desktop entry.
                DBManager.INSTANCE.removeDesktopApp(intent.getData().getSchemeSpecificPart());
                context.sendBroadcast(new Intent(Constants.Intents.ACTION_CREATE_DEFAULT_DESKTOP));
                context.sendBroadcast(new Intent(Constants.Intents.ACTION_UPDATE_START_APP));
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                if (!replacing) {
                    DBManager.INSTANCE.removeDesktopApp(intent.getData().getSchemeSpecificPart());
                    context.sendBroadcast(new Intent(Constants.Intents.ACTION_CREATE_DEFAULT_DESKTOP));
                }
                context.sendBroadcast(new Intent(Constants.Intents.ACTION_UPDATE_START_APP));
                break;
        }
    }
}
