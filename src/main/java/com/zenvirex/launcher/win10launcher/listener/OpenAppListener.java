package com.zenvirex.launcher.win10launcher.listener;

/**
 * Reports the package name of an app that could not be opened.
 */
public interface OpenAppListener {
    void onAppOpenFailed(String packageName);
}
