/*
 * Builds the settings screen from three controls: a colour picker dialog, a transparency slider
 * and a grid of wallpapers. Each control's callback sends its own action broadcast, so
 * LauncherActivity can repaint while this screen stays open. The colour and slider callbacks store
 * their value through PreferenceUtils before broadcasting.
 */
package com.zenvirex.launcher.win10launcher.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.adapters.BackgroundAdapter;
import com.zenvirex.launcher.win10launcher.dialog.ColorPickerDialog;
import com.zenvirex.launcher.win10launcher.listener.ColorChooseListener;
import com.zenvirex.launcher.win10launcher.utils.Constants;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

/**
 * Launcher settings: theme colour, taskbar transparency and wallpaper. Each change is saved, then
 * announced so that LauncherActivity repaints at once.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        findViewById(R.id.tv_theme_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog dialog = new ColorPickerDialog(SettingActivity.this, new ColorChooseListener() {
                    @Override
                    public void onColorPicked(int color) {
                        PreferenceUtils.setMainColor(color, SettingActivity.this);
                        sendBroadcast(new Intent(Constants.Intents.ACTION_UPDATE_MAIN_COLOR));
                    }
                });
                // A transparent window background lets the dialog's own layout show without the
                // default dialog frame behind it.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }
        });

        SeekBar sbAlpha = findViewById(R.id.sb_alpha);
        // The slider position is set before its listener is attached, because setProgress also
        // calls onProgressChanged and would otherwise save and broadcast an unchanged value.
        sbAlpha.setProgress((int) (PreferenceUtils.getAlpha(this) * sbAlpha.getMax()));
        sbAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser flag is ignored, so programmatic changes are saved too. For
                // example, progress 30 on a bar whose maximum is 100 stores 0.3f.
                PreferenceUtils.setAlpha((float) progress / seekBar.getMax(), SettingActivity.this);
                sendBroadcast(new Intent(Constants.Intents.ACTION_UPDATE_ALPHA));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        RecyclerView rvBackground = findViewById(R.id.rv_background);
        rvBackground.setLayoutManager(new GridLayoutManager(this, 3));
        // This callback does not store the picked value; it only sends the update broadcast.
        rvBackground.setAdapter(new BackgroundAdapter(this, new ColorChooseListener() {
            @Override
            public void onColorPicked(int background) {
                sendBroadcast(new Intent(Constants.Intents.ACTION_UPDATE_MAIN_BACKGROUND));
            }
        }));
    }
}
