/*
 * Drives the desktop through Robolectric. It covers the long-press menu of an added shortcut, the
 * refusals on built-in shortcuts, what each built-in shortcut opens, and how install and remove
 * broadcasts delivered to MyReceiver change the desktop. Every test starts from the three seeded
 * shortcuts, This PC, Network and Launcher settings, in that order, so a single added app lands at
 * position 3. Results from the loaders arrive asynchronously, so list checks go through waitFor.
 */
package com.zenvirex.launcher.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.activities.SettingActivity;
import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.dialog.AddNewShortcutDialog;
import com.zenvirex.launcher.win10launcher.dialog.FileManagerInstallDialog;
import com.zenvirex.launcher.win10launcher.models.AppObject;
import com.zenvirex.launcher.win10launcher.receiver.MyReceiver;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DesktopTest extends LauncherTestBase {

    /**
     * Shared by menuOf, so each test must assign it before opening a menu.
     */
    private LauncherActivity activity;

    /**
     * The row is written before the launcher starts, so the launcher's first desktop load already
     * includes it.
     */
    private LauncherActivity startWith(String packageName, String label, long timeAdded) {
        install(packageName, label);
        DBManager.INSTANCE.addDesktopApp(new AppObject(label, packageName, timeAdded, "android.resource://" + packageName + "/0"), app);
        return startLauncher();
    }

    /**
     * A fresh menu is opened for every action, and the test reads it as the most recent dialog
     * shown.
     */
    private Dialog menuOf(int position) {
        item(activity, R.id.rv_desktop, position).performLongClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void shortcutMenuOpensDeletesSortsPinsAndUninstalls() {
        // A timestamp one second in the future keeps Alarm after the seeded shortcuts under date
        // order, which is why position 3 remains Alarm after returning to date order below.
        activity = startWith("org.example.alarm", "Alarm", System.currentTimeMillis() + 1000);

        menuOf(3).findViewById(R.id.tv_open).performClick();
        assertEquals("org.example.alarm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // Name order is saved as sort type 2, and the list reloads asynchronously in alphabetical
        // order.
        menuOf(3).findViewById(R.id.tv_sort_name).performClick();
        assertEquals(2, PreferenceUtils.getSortType(app));
        waitFor(() -> names(activity, R.id.rv_desktop).get(0).equals("Alarm"));
        assertEquals(Arrays.asList("Alarm", "Launcher settings", "Network", "This PC"), names(activity, R.id.rv_desktop));
        // Every shortcut's menu offers sorting. Switching back to date order puts This PC first
        // and Alarm back at position 3.
        menuOf(0).findViewById(R.id.tv_sort_date).performClick();
        waitFor(() -> names(activity, R.id.rv_desktop).get(0).equals("This PC"));

        menuOf(3).findViewById(R.id.tv_pin_taskbar).performClick();
        // Three seeded taskbar entries plus the pinned app make 4.
        waitFor(() -> count(activity, R.id.rv_taskbar) == 4);

        menuOf(3).findViewById(R.id.tv_uninstall).performClick();
        assertEquals("package:org.example.alarm", shadowOf(activity).getNextStartedActivity().getDataString());

        // Deletion updates the list at once, without waiting, and also removes the database row.
        menuOf(3).findViewById(R.id.tv_delete).performClick();
        assertEquals(3, count(activity, R.id.rv_desktop));
        assertFalse(DBManager.INSTANCE.checkDesktopAppExists("org.example.alarm"));
    }

    @Test
    public void builtInShortcutsRefuseDeleteAndUninstall() {
        // Position 0 is This PC, stored under com.window10.file.explorer. Position 1, Network, is
        // the entry checked for uninstall.
        activity = startLauncher();
        menuOf(0).findViewById(R.id.tv_delete).performClick();
        assertEquals(app.getString(R.string.cannot_delete_shortcut), ShadowToast.getTextOfLatestToast());
        assertTrue(DBManager.INSTANCE.checkDesktopAppExists("com.window10.file.explorer"));
        assertEquals(3, count(activity, R.id.rv_desktop));

        menuOf(1).findViewById(R.id.tv_uninstall).performClick();
        assertEquals(app.getString(R.string.cannot_uninstall_app), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without that category
     * would not resolve them.
     */
    private static IntentFilter filter(String action) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    @Test
    public void builtInShortcutsOpenExplorerOrItsStorePageWifiAndSettings() {
        activity = startLauncher();
        // With checkActivities(true), starting an intent that no activity resolves throws. The
        // Wi-Fi settings handler and the market: handler are registered first so that both
        // launches succeed.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.settings", "Wifi"));
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(
                new ComponentName("org.example.settings", "Wifi"), filter(Settings.ACTION_WIFI_SETTINGS));
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.example.store", "Store"));
        IntentFilter market = filter(Intent.ACTION_VIEW);
        market.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.example.store", "Store"), market);
        shadowOf(app).checkActivities(true);

        // The explorer package is not installed here, so This PC shows the install dialog, and OK
        // opens its market details page.
        item(activity, R.id.rv_desktop, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FileManagerInstallDialog);
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(Uri.parse("market://details?id=com.window10.file.explorer"),
                shadowOf(activity).getNextStartedActivity().getData());

        item(activity, R.id.rv_desktop, 1).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        item(activity, R.id.rv_desktop, 2).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Robolectric registers manifest receivers without their data scheme, so the system's package
     * broadcast is addressed to MyReceiver, as the manifest declares it.
     */
    private void packageBroadcast(String action, String packageName, boolean replacing) {
        // EXTRA_REPLACING marks the broadcast as half of an update rather than a real install or
        // removal.
        Intent intent = new Intent(action, Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_REPLACING, replacing);
        intent.setComponent(new ComponentName(app, MyReceiver.class));
        app.sendBroadcast(intent);
    }

    @Test
    public void installedAppIsOfferedAsShortcutAndRemovedAppLeavesDesktop() {
        activity = startLauncher();
        install("org.example.notes", "Notes");
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.notes", false);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AddNewShortcutDialog);
        // The start menu list must also pick up the new package before the offer is accepted.
        waitFor(() -> names(activity, R.id.rv_app).contains("Notes"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(() -> count(activity, R.id.rv_desktop) == 4);
        assertEquals("Notes", names(activity, R.id.rv_desktop).get(3));

        // An update is a removal followed by an addition, both marked as replacing. It must
        // neither drop the shortcut nor show another dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.notes", true);
        packageBroadcast(Intent.ACTION_PACKAGE_ADDED, "org.example.notes", true);
        idle();
        assertTrue(DBManager.INSTANCE.checkDesktopAppExists("org.example.notes"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The package is deleted from the package manager before the broadcast, so the start menu
        // reload no longer finds it.
        shadowOf(activity.getPackageManager()).deletePackage("org.example.notes");
        packageBroadcast(Intent.ACTION_PACKAGE_REMOVED, "org.example.notes", false);
        waitFor(() -> count(activity, R.id.rv_desktop) == 3);
        assertFalse(DBManager.INSTANCE.checkDesktopAppExists("org.example.notes"));
        waitFor(() -> !names(activity, R.id.rv_app).contains("Notes"));
    }
}
