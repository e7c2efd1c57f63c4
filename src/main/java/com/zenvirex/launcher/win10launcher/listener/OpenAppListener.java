package com.zenvirex.launcher.win10launcher.listener;

/**
 * Reports the uri of an app that could not be opened.
 */
public interface OpenAppListener {
    void onAppOpenFailed(String uri);
}
