/*
 * Acts as an accessibility service only to reach system global actions. It ignores accessibility
 * events and instead listens for two launcher broadcasts, opening the recent apps screen or the
 * power dialog through performGlobalAction. The receiver is registered in onCreate and removed in
 * onDestroy, so these broadcasts have an effect only while the service is running.
 */
package com.zenvirex.launcher.win10launcher.services;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.accessibility.AccessibilityEvent;

import com.zenvirex.launcher.win10launcher.utils.Constants;

public class AppService extends AccessibilityService {

    /**
     * This is held so that onDestroy can unregister the same instance; it stays null until
     * onCreate has run.
     */
    private BroadcastReceiver mReceiver;

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {

    }

    /**
     * The receiver is released with the service, not on an interrupt, which only stops feedback:
     * the recent and power broadcasts still need it afterwards.
     */
    @Override
    public void onDestroy() {
        if (mReceiver != null) unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // One receiver handles both actions, so there is only a single registration to undo.
        IntentFilter filter = new IntentFilter(Constants.Intents.ACTION_SHOW_RECENT_APP);
        filter.addAction(Constants.Intents.ACTION_SHOW_POWER_TABLE);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case Constants.Intents.ACTION_SHOW_RECENT_APP:
                        try {
                            // Exceptions are caught and printed so that a failing global action
                            // does not escape onReceive.
                            performGlobalAction(GLOBAL_ACTION_RECENTS);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case Constants.Intents.ACTION_SHOW_POWER_TABLE:
                        try {
                            performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        };
        registerReceiver(mReceiver, filter);
    }
}
