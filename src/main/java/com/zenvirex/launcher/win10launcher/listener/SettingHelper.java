/*
 * Two callbacks that choose between launcher settings and device settings.
 */
package com.zenvirex.launcher.win10launcher.listener;

public interface SettingHelper {
    void launcherSetting();
    void deviceSetting();
}
