package com.zenvirex.launcher.win10launcher.listener;

/**
 * OK hands back the uri it concerns; cancel carries nothing.
 */
public interface AppNotInstalledHelper {
    void onOkClicked(String uri);
    void onCancelClicked();
}
