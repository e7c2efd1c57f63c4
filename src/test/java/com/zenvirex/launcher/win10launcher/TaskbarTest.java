/*
 * Exercises the taskbar: tapping and long-pressing its entries, the refusals the built-in entries
 * give, the Google search entry that falls back to a store link, and the recents and power buttons
 * that need the app's accessibility service. The longPress helper opens an entry's dialog menu,
 * taps one action in it and idles, so that action's toast, intent or database change can be read
 * right after. Each test calls startLauncher itself, once the packages or database rows it needs
 * are in place.
 */
package com.zenvirex.launcher.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.Settings;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.dialog.AccessibilityDialog;
import com.zenvirex.launcher.win10launcher.dialog.AppNotInstalledDialog;
import com.zenvirex.launcher.win10launcher.models.AppObject;
import com.zenvirex.launcher.win10launcher.services.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TaskbarTest extends LauncherTestBase {

    private LauncherActivity activity;

    private void longPress(int position, int action) {
        item(activity, R.id.rv_taskbar, position).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        idle();
    }

    @Test
    public void taskbarMenuOpensCreatesShortcutUninstallsAndUnpins() {
        install("org.example.mail", "Mail");
        // Mail is pinned in the database before the launcher starts. It therefore loads after the
        // three built-in entries, at index 3.
        DBManager.INSTANCE.addNewTaskbarApp(new AppObject("Mail", "org.example.mail", 1L, "android.resource://org.example.mail/0"), app);
        activity = startLauncher();
        assertEquals(4, count(activity, R.id.rv_taskbar));

        item(activity, R.id.rv_taskbar, 3).performClick();
        assertEquals("org.example.mail", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Open from the menu must start the same package as a plain tap.
        longPress(3, R.id.tv_open);
        assertEquals("org.example.mail", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        longPress(3, R.id.tv_create_shortcut);
        waitFor(() -> count(activity, R.id.rv_desktop) == 4);
        // Uninstall from the taskbar menu sends the same package: delete request as the start menu
        // does.
        longPress(3, R.id.tv_uninstall);
        assertEquals("package:org.example.mail", shadowOf(activity).getNextStartedActivity().getDataString());
        // Unpinning removes Mail and leaves the three built-in entries.
        longPress(3, R.id.tv_unpin_taskbar);
        waitFor(() -> count(activity, R.id.rv_taskbar) == 3);
    }

    @Test
    public void builtInTaskbarEntriesRefuseEachAction() {
        activity = startLauncher();
        // Entries 0 to 2 are built in. Each refuses the action tried on it with its own toast, and
        // the database still holds three taskbar and three desktop rows afterwards.
        longPress(0, R.id.tv_create_shortcut);
        assertEquals(app.getString(R.string.cannot_create_shortcut), ShadowToast.getTextOfLatestToast());
        longPress(1, R.id.tv_uninstall);
        assertEquals(app.getString(R.string.cannot_uninstall), ShadowToast.getTextOfLatestToast());
        longPress(2, R.id.tv_unpin_taskbar);
        assertEquals(app.getString(R.string.cannot_unpin), ShadowToast.getTextOfLatestToast());
        assertEquals(3, DBManager.INSTANCE.getAllTaskbarApp().size());
        assertEquals(3, DBManager.INSTANCE.getAllDesktopApp().size());
    }

    @Test
    public void cortanaOpensGoogleAppOrOffersTheStore() {
        install("com.google.android.googlequicksearchbox", "Google");
        activity = startLauncher();
        // With the Google app installed, the cortana button launches it directly.
        activity.findViewById(R.id.im_cortana).performClick();
        assertEquals("com.google.android.googlequicksearchbox",
                shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // The Google app is then removed, and a browser that handles http views is added. Because
        // checkActivities(true) makes intents with no matching activity fail, the store link can
        // only start because that browser exists.
        shadowOf(activity.getPackageManager()).deletePackage("com.google.android.googlequicksearchbox");
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);

        // Taskbar entry 1 also targets the Google app. While that app is missing, the entry shows
        // a dialog whose OK opens the store page for that package.
        item(activity, R.id.rv_taskbar, 1).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AppNotInstalledDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.googlequicksearchbox"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void recentAndPowerAskForTheServiceThenBroadcastToIt() {
        activity = startLauncher();
        // Without the accessibility service enabled, recents shows a dialog whose OK opens
        // accessibility settings for a result.
        activity.findViewById(R.id.im_recent_task).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AccessibilityDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // The service is enabled in secure settings and then created. The two clicks must reach it
        // as global actions in order: recents from taskbar entry 2, then power from the start
        // menu.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, AppService.class).flattenToString());
        AppService service = Robolectric.setupService(AppService.class);
        item(activity, R.id.rv_taskbar, 2).performClick();
        activity.findViewById(R.id.im_start).performClick();
        activity.findViewById(R.id.im_start_power).performClick();
        idle();
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_POWER_DIALOG),
                shadowOf(service).getGlobalActionsPerformed());
    }
}
