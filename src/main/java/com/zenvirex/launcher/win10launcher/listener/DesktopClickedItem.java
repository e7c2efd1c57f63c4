package com.zenvirex.launcher.win10launcher.listener;

import com.zenvirex.launcher.win10launcher.models.AppObject;

/**
 * Plain clicks carry only a package name; long clicks also carry the list position.
 */
public interface DesktopClickedItem {
    void onDesktopItemClicked(String packageName);
    void onDesktopLongItemClicked(AppObject app, int position);
}
