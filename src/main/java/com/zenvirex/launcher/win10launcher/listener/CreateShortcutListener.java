/*
 * Callback that passes the app for which a shortcut was requested.
 */
package com.zenvirex.launcher.win10launcher.listener;

import com.zenvirex.launcher.win10launcher.models.AppObject;

public interface CreateShortcutListener {
    void onCreateShortcutClicked(AppObject app);
}
