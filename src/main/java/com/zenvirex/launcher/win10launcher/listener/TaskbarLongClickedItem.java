/*
 * Actions for a long-clicked taskbar app, including unpinning it; createShortcut also receives its
 * list position.
 */
package com.zenvirex.launcher.win10launcher.listener;

import com.zenvirex.launcher.win10launcher.models.AppObject;

public interface TaskbarLongClickedItem {
    void open(AppObject app);
    void uninstall(AppObject app);
    void unpinFromTaskbar(AppObject app);
    void createShortcut(AppObject app, int position);
}
