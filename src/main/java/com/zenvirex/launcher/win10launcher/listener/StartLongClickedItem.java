/*
 * Actions for a long-clicked start app; createShortcut also receives the app's list position.
 */
package com.zenvirex.launcher.win10launcher.listener;

import com.zenvirex.launcher.win10launcher.models.AppObject;

public interface StartLongClickedItem {
    void open(AppObject app);
    void uninstall(AppObject app);
    void pinToTaskbar(AppObject app);
    void createShortcut(AppObject app, int position);
}
