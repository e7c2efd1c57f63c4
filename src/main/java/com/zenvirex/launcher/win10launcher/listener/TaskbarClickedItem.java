/*
 * Taskbar item callbacks; a long click also passes the item's position.
 */
package com.zenvirex.launcher.win10launcher.listener;

import com.zenvirex.launcher.win10launcher.models.AppObject;

public interface TaskbarClickedItem {
    void itemClicked(AppObject app);
    void itemLongClicked(AppObject app, int position);
}
