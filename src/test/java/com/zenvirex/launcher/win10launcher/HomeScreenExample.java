package com.zenvirex.launcher.win10launcher;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.models.AppObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the launcher with Robolectric as its host, with three installed apps, and prints what the
 * home screen shows. Run it with: mvn -B test -Dtest=HomeScreenExample
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample extends LauncherTestBase {

    @Test
    public void printHomeScreen() {
        install("org.example.calculator", "Calculator");
        install("org.example.camera", "Camera");
        install("org.example.maps", "Maps");

        LauncherActivity activity = startLauncher();

        System.out.println("Desktop: " + names(activity, R.id.rv_desktop));
        StringBuilder taskbar = new StringBuilder();
        for (AppObject app : DBManager.INSTANCE.getAllTaskbarApp()) {
            taskbar.append(taskbar.length() == 0 ? "" : ", ").append(app.getAppName());
        }
        System.out.println("Taskbar: [" + taskbar + "]");
        System.out.println("Start menu: " + names(activity, R.id.rv_app));
    }
}
