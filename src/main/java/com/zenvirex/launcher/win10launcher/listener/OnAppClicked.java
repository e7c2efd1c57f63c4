/*
 * Callbacks for opening an app, or for long-clicking it at a list position.
 */
package com.zenvirex.launcher.win10launcher.listener;

import com.zenvirex.launcher.win10launcher.models.AppObject;

public interface OnAppClicked {
    void onAppOpen(AppObject app);
    void onAppLongClicked(AppObject app, int position);
}
