/*
 * Callbacks for a confirm-or-cancel choice, both taking no arguments.
 */
package com.zenvirex.launcher.win10launcher.listener;

public interface AccessibilityServiceListener {
    void onOkClicked();
    void onCancelClicked();
}
