/*
 * Runs LauncherActivity and SettingActivity side by side, so the broadcasts sent from settings
 * reach the launcher. It checks that a picked colour, a picked wallpaper and a slider move are
 * each saved and then shown by the launcher.
 */
package com.zenvirex.launcher.win10launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.activities.SettingActivity;
import com.zenvirex.launcher.win10launcher.dialog.ColorPickerDialog;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends LauncherTestBase {

    private LauncherActivity launcher;
    private SettingActivity settings;

    @Before
    public void start() {
        // The launcher starts first, so its receivers are already registered when settings
        // broadcasts a change.
        launcher = startLauncher();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private int toolbarColour() {
        return ((ColorDrawable) launcher.findViewById(R.id.app_toolbar).getBackground()).getColor();
    }

    @Test
    public void pickedColourRepaintsTheTaskbar() {
        settings.findViewById(R.id.tv_theme_color).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ColorPickerDialog);
        RecyclerView colours = dialog.findViewById(R.id.rv_color);
        // The colour list fills asynchronously to 48 entries. A 2000-pixel layout binds position 7
        // so that it can be clicked.
        waitFor(() -> colours.getAdapter() != null && colours.getAdapter().getItemCount() == 48);
        colours.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        colours.layout(0, 0, 2000, 2000);

        colours.findViewHolderForAdapterPosition(7).itemView.performClick();
        idle();
        // The preference holds the resource id, while the toolbar shows the colour that id
        // resolves to.
        assertEquals(R.color.color7, PreferenceUtils.getMainColor(app));
        assertEquals(app.getResources().getColor(R.color.color7), toolbarColour());
    }

    @Test
    public void pickedWallpaperIsSavedAndShownByTheLauncher() {
        // Grid position 2 corresponds to bg_main_2.
        item(settings, R.id.rv_background, 2).performClick();
        idle();
        assertEquals(R.drawable.bg_main_2, PreferenceUtils.getMainBackground(app));
        assertEquals(R.drawable.bg_main_2,
                shadowOf(launcher.findViewById(R.id.root_layout).getBackground()).getCreatedFromResId());
    }

    @Test
    public void sliderSetsTheTaskbarTransparency() {
        SeekBar slider = settings.findViewById(R.id.sb_alpha);
        // Progress 100 means full opacity; since 30 maps to 0.3 below, the bar's maximum is 100.
        assertEquals(100, slider.getProgress());
        slider.setProgress(30);
        idle();
        assertEquals(0.3f, PreferenceUtils.getAlpha(app), 0.001f);
        // 0.3 × 255 = 76.5, which truncates to an alpha of 76.
        assertEquals(76, Color.alpha(toolbarColour()));
    }
}
