/*
 * Actions offered for a long-clicked desktop app; only deleteShortcut also receives the item's
 * list position.
 */
package com.zenvirex.launcher.win10launcher.listener;

import com.zenvirex.launcher.win10launcher.models.AppObject;

public interface DesktopLongClickedItem {
    void open(AppObject app);
    void uninstall(AppObject app);
    void pinToTaskbar(AppObject app);
    void deleteShortcut(AppObject app, int position);
    void sortName(AppObject app);
    void sortDate(AppObject app);
}
