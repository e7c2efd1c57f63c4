package com.zenvirex.launcher.win10launcher;

import android.app.Application;

import com.zenvirex.launcher.win10launcher.database.DBManager;

public class LauncherApplication extends Application {

    /**
     * Opens the database before any activity or receiver needs it, and seeds the built-in desktop
     * shortcuts and taskbar entries while their tables are empty.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DBManager.INSTANCE.init(this);
        if (DBManager.INSTANCE.isDesktopDBEmpty()) {
            DBManager.INSTANCE.createDefaultDesktopApp(this);
        }
        if (DBManager.INSTANCE.isTaskbarDBEmpty()) {
            DBManager.INSTANCE.createDefaultTaskbarApp(this);
        }
    }
}
