package com.zenvirex.launcher.win10launcher.listener;

/**
 * OK hands back the package name it concerns; cancel carries nothing.
 */
public interface AppNotInstalledHelper {
    void onOkClicked(String packageName);
    void onCancelClicked();
}
