/*
 * Drives the launcher's start menu through its views, with two apps installed before launch. The
 * start button and the back key show and hide the app list, the search box filters it, a tap
 * launches an app, and the long-press menu makes desktop shortcuts, pins apps to the taskbar and
 * asks to uninstall. Each test reads its results from view visibility, list contents, started
 * intents, the DBManager singleton and the latest toast or dialog. Setup installs the apps before
 * startLauncher so that the list built at launch already holds them.
 */
package com.zenvirex.launcher.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.activities.SettingActivity;
import com.zenvirex.launcher.win10launcher.database.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartMenuTest extends LauncherTestBase {

    private LauncherActivity activity;

    @Before
    public void start() {
        install("org.example.maps", "Google Maps");
        install("org.example.camera", "Camera");
        activity = startLauncher();
    }

    private View startFrame() {
        return activity.findViewById(R.id.layout_start_frame);
    }

    @Test
    public void startButtonTogglesMenuOfLaunchableAppsAndBackClosesIt() {
        activity.findViewById(R.id.im_start).performClick();
        assertEquals(View.VISIBLE, startFrame().getVisibility());
        // The expected list is in label order and includes the launcher's own package, so the two
        // installed apps plus that entry give three names.
        assertEquals(Arrays.asList("Camera", "Google Maps", "Win 10 Launcher"), names(activity, R.id.rv_app));
        activity.findViewById(R.id.im_start).performClick();
        assertEquals(View.GONE, startFrame().getVisibility());

        activity.findViewById(R.id.im_search).performClick();
        ((EditText) activity.findViewById(R.id.edt_search_app)).setText("cam");
        // Back is pressed while the search is open and a query is typed. It must close the frame
        // and also clear the query, and the list then returns to all three entries rather than the
        // one match for cam.
        activity.onBackPressed();
        assertEquals(View.GONE, startFrame().getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.edt_search_app)).getText().toString());
        waitFor(() -> count(activity, R.id.rv_app) == 3);
    }

    @Test
    public void searchFiltersWithoutSpacesAndShowsNoResult() {
        // Taskbar entry 0 opens the start frame with the search box already showing.
        item(activity, R.id.rv_taskbar, 0).performClick();
        EditText search = activity.findViewById(R.id.edt_search_app);
        assertEquals(View.VISIBLE, startFrame().getVisibility());
        assertEquals(View.VISIBLE, search.getVisibility());

        // Matching ignores case and spaces: Google Maps becomes googlemaps, which contains lema,
        // while camera and win10launcher do not, so one row is left.
        search.setText("LEMA");
        waitFor(() -> count(activity, R.id.rv_app) == 1);
        assertEquals(Arrays.asList("Google Maps"), names(activity, R.id.rv_app));

        search.setText("zzz");
        // When nothing matches, the list itself is hidden and a no-result label is shown in its
        // place.
        waitFor(() -> activity.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_app).getVisibility());
    }

    @Test
    public void tileOpensItsAppAndOwnPackageOpensSettings() {
        activity.findViewById(R.id.im_start).performClick();
        // Row 0 is Camera in the sorted order. Its launch intent must carry the launcher category,
        // and the tap must also close the start frame.
        item(activity, R.id.rv_app, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.example.camera", started.getComponent().getPackageName());
        assertTrue(started.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(View.GONE, startFrame().getVisibility());

        // Row 2 is the launcher's own entry, which opens its settings screen instead of
        // relaunching the launcher.
        item(activity, R.id.rv_app, 2).performClick();
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tileMenuCreatesShortcutPinsAndUninstalls() {
        // A long press opens a dialog menu. Create shortcut adds a fourth desktop item to the
        // three present at launch, stores the package in the database and dismisses the menu.
        item(activity, R.id.rv_app, 0).performLongClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.tv_create_shortcut).performClick();
        waitFor(() -> count(activity, R.id.rv_desktop) == 4);
        assertTrue(DBManager.INSTANCE.checkDesktopAppExists("org.example.camera"));
        assertFalse(menu.isShowing());

        // Asking again for the same package is refused with the already-created toast.
        item(activity, R.id.rv_app, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_create_shortcut).performClick();
        idle();
        assertEquals(app.getString(R.string.shortcut_created_before), ShadowToast.getTextOfLatestToast());

        // Pinning is checked the same way. The first pin grows the taskbar from three to four with
        // a confirmation toast, and a second pin of the same package gives the already-added
        // toast.
        item(activity, R.id.rv_app, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pin_taskbar).performClick();
        waitFor(() -> count(activity, R.id.rv_taskbar) == 4);
        assertEquals(app.getString(R.string.app_has_add_taskbar), ShadowToast.getTextOfLatestToast());
        item(activity, R.id.rv_app, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pin_taskbar).performClick();
        idle();
        assertEquals(app.getString(R.string.app_has_add_before), ShadowToast.getTextOfLatestToast());

        item(activity, R.id.rv_app, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_uninstall).performClick();
        // Uninstall hands off to the system delete screen with a package: URI naming the app.
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:org.example.camera", uninstall.getDataString());
    }
}
