/*
 * Checks what the launcher's starts produce. The first start shows the seeded desktop and taskbar,
 * applies the saved colour, transparency, wallpaper and avatar, and asks for storage permission. A
 * later start leaves a wallpaper set elsewhere in place. A permanent denial is not asked again,
 * while a denial that still allows a rationale triggers a new request.
 */
package com.zenvirex.launcher.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.widget.ImageView;
import android.view.View;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.models.AppObject;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends LauncherTestBase {

    @Test
    public void launcherShowsDefaultsInSavedColours() {
        // Preferences are written before the launcher starts, so they are applied while it is
        // being created.
        PreferenceUtils.setMainColor(R.color.color5, app);
        PreferenceUtils.setAlpha(0.5f, app);
        PreferenceUtils.setMainBackground(R.drawable.bg_main_4, app);
        // A 5 by 5 PNG stored as Base64 stands in for the user picture, and its width is checked
        // once the launcher has decoded it.
        ByteArrayOutputStream avatar = new ByteArrayOutputStream();
        Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, avatar);
        PreferenceUtils.setImageUser(Base64.encodeToString(avatar.toByteArray(), Base64.DEFAULT), app);

        LauncherActivity activity = startLauncher();

        assertEquals(Arrays.asList("This PC", "Network", "Launcher settings"), names(activity, R.id.rv_desktop));
        List<String> taskbar = new ArrayList<>();
        for (AppObject a : DBManager.INSTANCE.getAllTaskbarApp()) taskbar.add(a.getPackageName());
        assertEquals(Arrays.asList("com.window10.launcher.searchapp", "com.window10.launcher.cortana",
                "com.window10.launcher.recent"), taskbar);
        assertEquals(3, count(activity, R.id.rv_taskbar));

        int colour = app.getResources().getColor(R.color.color5);
        // The alpha 0.5 becomes byte 0x7F, because 0.5 × 255 = 127.5 truncates to 127. That byte
        // replaces the colour's own alpha and keeps its RGB bits.
        int expected = (colour & 0x00FFFFFF) | (0x7F << 24);
        assertEquals(expected, ((ColorDrawable) activity.findViewById(R.id.app_toolbar).getBackground()).getColor());
        assertEquals(expected, ((ColorDrawable) activity.findViewById(R.id.layout_start_left).getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_start_frame).getVisibility());
        assertEquals(R.drawable.bg_main_4,
                shadowOf(activity.findViewById(R.id.root_layout).getBackground()).getCreatedFromResId());
        // The first start also sets the system wallpaper to the saved background.
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.bg_main_4));
        assertEquals(5, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.im_start_user)).getDrawable()).getBitmap().getWidth());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void laterStartsKeepTheUsersWallpaperAndADenialForGoodIsNotAskedAgain() throws Exception {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Robolectric records the storage permission request as a started-for-result intent, so a
        // result can be fed back to the activity later.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The wallpaper changes between starts, and the second start must keep bg_main_7.
        WallpaperManager.getInstance(app).setResource(R.drawable.bg_main_7);
        startLauncher();
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.bg_main_7));

        String[] storage = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // These are the platform's extras for a permission request result; -1 is
        // PackageManager.PERMISSION_DENIED for each of the two permissions.
        Intent denied = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", storage)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {-1, -1});
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, denied);
        // With no rationale to show, the denial counts as final, so nothing new is requested.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Once a rationale may be shown, the same denial leads to another request with the same
        // action.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, denied);
        assertEquals(request.getAction(), shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
