/*
 * Checks rules that need no running activity: Utils icon choice, size and date text, permission
 * and accessibility checks, StartLoader search filtering, repeated loader reads, and removal of
 * desktop rows by package.
 */
package com.zenvirex.launcher.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.loader.ColorLoader;
import com.zenvirex.launcher.win10launcher.loader.DesktopLoader;
import com.zenvirex.launcher.win10launcher.loader.StartLoader;
import com.zenvirex.launcher.win10launcher.loader.TaskbarLoader;
import com.zenvirex.launcher.win10launcher.models.AppObject;
import com.zenvirex.launcher.win10launcher.services.AppService;
import com.zenvirex.launcher.win10launcher.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class RulesTest extends LauncherTestBase {

    @Test
    public void iconsFollowFolderNamesAndExtensions() {
        // Special folder names match case-sensitively, so Movies gets the movie icon while movies
        // falls back to the non-empty folder icon.
        assertEquals(R.drawable.ic_folder_movie, Utils.getIconForItem("Movies", "", true, false));
        assertEquals(R.drawable.ic_recycle_bin_empty, Utils.getIconForItem("Recycle Bin", "", true, false));
        assertEquals(R.drawable.ic_folder_not_empty, Utils.getIconForItem("movies", "", true, false));
        // For a folder with no special name, true as the last argument selects the empty-folder
        // icon.
        assertEquals(R.drawable.ic_empty_folder, Utils.getIconForItem("Work", "", true, true));
        // Extensions match regardless of case, and .tar shares the archive icon.
        assertEquals(R.drawable.ic_file_type_music, Utils.getIconForItem("song.MP3", ".MP3", false, false));
        assertEquals(R.drawable.ic_file_type_rar, Utils.getIconForItem("a.tar", ".tar", false, false));
        assertEquals(R.drawable.ic_file_type_word, Utils.getIconForItem("a.docx", ".docx", false, false));
        assertEquals(R.drawable.ic_file, Utils.getIconForItem("notes", "", false, false));
    }

    @Test
    public void sizesAndDatesHaveTheirZeroText() {
        // Zero prints as 0 MB, while 1610612736 bytes is 1.5 × 1024³ and prints as 1.50GB, with no
        // space before the unit.
        assertEquals("0 MB", Utils.convertSize(0));
        assertEquals("1.50GB", Utils.convertSize(1610612736L));
        // A zero timestamp gives empty text.
        assertEquals("", Utils.getDateModified(0));
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // One day plus 13 hours 5 minutes after the epoch in UTC is 2 January 1970, 13:05,
            // shown day first on a 12-hour clock. The default zone is restored in finally so other
            // tests are unaffected.
            assertEquals("02/01/1970 01:05 PM", Utils.getDateModified(86_400_000L + 13 * 3_600_000L + 5 * 60_000L));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void permissionsAndAccessibilityServiceAreChecked() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With neither permission granted the result is -2; with only the read permission granted
        // it is -1.
        assertEquals(-2, Utils.checkPermission(storage, app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(-1, Utils.checkPermission(storage, app));

        assertFalse(Utils.isAccessibilityServiceEnabled(app, AppService.class));
        // The setting is a colon-separated list; only an entry equal to the service's flattened
        // short component name counts.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "org.example/.Other");
        assertFalse(Utils.isAccessibilityServiceEnabled(app, AppService.class));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "org.example/.Other:" + new ComponentName(app, AppService.class).flattenToShortString());
        assertTrue(Utils.isAccessibilityServiceEnabled(app, AppService.class));
    }

    private static List<String> names(List<AppObject> apps) {
        List<String> names = new ArrayList<>();
        for (AppObject a : apps) names.add(a.getAppName());
        return names;
    }

    @Test
    public void startMenuKeepsLaunchableAppsMatchingWithoutSpaces() {
        install("org.example.maps", "Google Maps");
        PackageInfo service = new PackageInfo();
        service.packageName = "org.example.maps.service";
        service.applicationInfo = new ApplicationInfo();
        service.applicationInfo.packageName = service.packageName;
        service.applicationInfo.nonLocalizedLabel = "Google Maps service";
        // This package has a matching label but no launcher activity, so the search leaves it out.
        shadowOf(app.getPackageManager()).installPackage(service);

        // The lower-case query containing a space still matches the label Google Maps.
        assertEquals(Arrays.asList("Google Maps"), names(new StartLoader(app, "google maps").loadInBackground()));
    }

    @Test
    public void reloadsReadEachEntryOnce() {
        // Each loader runs twice, so results that accumulated across loads would exceed 3 seeded
        // rows and 48 colours.
        DesktopLoader desktop = new DesktopLoader(app);
        TaskbarLoader taskbar = new TaskbarLoader(app);
        ColorLoader colors = new ColorLoader(app);
        desktop.loadInBackground();
        taskbar.loadInBackground();
        colors.loadInBackground();
        assertEquals(3, desktop.loadInBackground().size());
        assertEquals(3, taskbar.loadInBackground().size());
        assertEquals(48, colors.loadInBackground().size());
    }

    @Test
    public void removingAPackageLeavesOtherDesktopRows() {
        // Removing a package with no row changes nothing, and removing Network's package leaves
        // the other two seeded rows.
        DBManager.INSTANCE.removeDesktopApp("org.example.absent");
        DBManager.INSTANCE.removeDesktopApp("com.kabin.network");
        assertFalse(DBManager.INSTANCE.checkDesktopAppExists("com.kabin.network"));
        assertEquals(2, DBManager.INSTANCE.getAllDesktopApp().size());
    }
}
