/*
 * Holds one desktop or taskbar shortcut: its label, package, the time it was added and its icon as
 * a URI string. It is filled either from explicit values or from a database cursor row.
 */
package com.zenvirex.launcher.win10launcher.models;

import android.database.Cursor;

public class AppObject {

    private String appName;
    private String packageName;
    private long timeAdded;
    private String appIcon;

    public AppObject() {
    }

    public AppObject(String appName, String packageName, long timeAdded, String appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.timeAdded = timeAdded;
        this.appIcon = appIcon;
    }

    /**
     * Reads the cursor's current desktop or taskbar row, whose columns are package, name, time
     * added and icon URI in that order.
     */
    public AppObject(Cursor cursor) {
        // Index 1 supplies the name and index 0 supplies the package, which reverses the order of
        // the first two constructor arguments.
        this(cursor.getString(1), cursor.getString(0), cursor.getLong(2), cursor.getString(3));
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTimeAdded() {
        return timeAdded;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimeAdded(long timeAdded) {
        this.timeAdded = timeAdded;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
