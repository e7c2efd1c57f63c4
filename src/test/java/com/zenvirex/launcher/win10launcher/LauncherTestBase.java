/*
 * Provides the shared Robolectric setup and helpers for the launcher tests. Before each test both
 * tables are emptied and the application's onCreate runs again, which reseeds three desktop
 * shortcuts and three taskbar entries. install fakes an app with a launcher activity.
 * startLauncher builds LauncherActivity and waits for its loaders. waitFor pumps the main looper
 * with a timeout. names and item lay a list out in a 4000-pixel square so that its rows are bound.
 */
package com.zenvirex.launcher.win10launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvirex.launcher.win10launcher.activities.LauncherActivity;
import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.models.AppObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts each test from a cleared database, seeded again by the application's own start. */
public abstract class LauncherTestBase {

    /**
     * DBManager.INSTANCE is static, so its rows survive from test to test unless removed here.
     */
    protected LauncherApplication app;

    @Before
    public void clearDatabase() {
        app = (LauncherApplication) RuntimeEnvironment.getApplication();
        for (AppObject a : DBManager.INSTANCE.getAllDesktopApp()) {
            DBManager.INSTANCE.removeDesktopApp(a.getPackageName());
        }
        for (AppObject a : DBManager.INSTANCE.getAllTaskbarApp()) {
            // Taskbar rows are removed by object and context, while desktop rows are removed by
            // package name.
            DBManager.INSTANCE.removeTaskbarApp(a, app);
        }
        // With both tables now empty, onCreate seeds the defaults again.
        app.onCreate();
        idle();
    }

    /** Registers an installed package whose launcher activity is PACKAGE.Main. */
    public static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // A MAIN/LAUNCHER filter on PACKAGE.Main makes the package count as launchable; RulesTest
        // installs a package without one to check it is left out.
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    public static LauncherActivity startLauncher() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waits until the desktop and taskbar show items and the start menu list exists and is
        // either filled or showing its no-result text.
        waitFor(() -> count(activity, R.id.rv_desktop) > 0 && count(activity, R.id.rv_taskbar) > 0
                && activity.findViewById(R.id.rv_app) != null
                && (count(activity, R.id.rv_app) > 0
                || activity.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE));
        // the storage permission request is not what the tests look for among started activities
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Runs the main looper until the condition holds; loaders finish on a background thread. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 seconds. The first idle runs work that is already queued before the
        // condition is checked, and each 10 ms sleep gives background loaders time to post their
        // results.
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int count(LauncherActivity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        // A list with no adapter yet counts as 0, so waiting before loaders finish does not throw.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The labels of a list's items, laid out in a large window so that every item is bound. */
    public static List<String> names(LauncherActivity activity, int listId) {
        RecyclerView list = layout(activity, listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each item layout is expected to contain tv_app_name.
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.tv_app_name);
            names.add(name.getText().toString());
        }
        return names;
    }

    /** The item view at a position of a list, once laid out. */
    public static View item(android.app.Activity activity, int listId, int position) {
        // findViewHolderForAdapterPosition returns only bound rows; the forced layout binds every
        // row that fits in 4000 pixels.
        return layout(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView layout(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 4000);
        return list;
    }
}
