/*
 * Loads the desktop apps from DBManager on a background thread and sorts them by time added or by
 * name, following the saved sort preference. deliverResult caches the newest list in desktopApps,
 * so onStartLoading can hand it back at once and reload only when nothing is cached or the content
 * changed. onReset cancels any running load and then clears that cache.
 */
package com.zenvirex.launcher.win10launcher.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.models.AppObject;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DesktopLoader extends AsyncTaskLoader<ArrayList<AppObject>> {
    /**
     * The last delivered list; null before the first load and again after a reset.
     */
    ArrayList<AppObject> desktopApps;
    private Context mContext;

    /**
     * Orders apps by name using the default locale's collation rules rather than raw character
     * codes.
     */
    private static final Comparator<AppObject> ALPHA_COMPARATOR = new Comparator<AppObject>() {
        private final Collator sCollator = Collator.getInstance();

        @Override
        public int compare(AppObject object1, AppObject object2) {
            return sCollator.compare(object1.getAppName(), object2.getAppName());
        }
    };

    /**
     * Orders apps by the text form of each time-added value, compared with the default-locale
     * collator.
     */
    private static final Comparator<AppObject> DATE_COMPARATOR = new Comparator<AppObject>() {
        private final Collator sCollator = Collator.getInstance();

        @Override
        public int compare(AppObject object1, AppObject object2) {
            return sCollator.compare(object1.getTimeAdded() + "", object2.getTimeAdded() + "");
        }
    };

    public DesktopLoader(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void deliverResult(ArrayList<AppObject> list) {
        if (isReset()) {
            if (list != null) {
                onReleaseResources(list);
            }
        }
        // The list is cached even when the loader is not started, so a later onStartLoading can
        // redeliver it without a new load.
        desktopApps = list;
        if (isStarted()) {
            super.deliverResult(list);
        }
        if (list != null) {
            onReleaseResources(list);
        }
    }

    @Override
    public ArrayList<AppObject> loadInBackground() {
        // A fresh list is read on every load, so reloads do not accumulate entries and the list
        // already delivered is left as it is.
        ArrayList<AppObject> apps = DBManager.INSTANCE.getAllDesktopApp();
            // A stored sort type of 1 picks time-added order; any other value falls back to
            // alphabetical order.
            if (PreferenceUtils.getSortType(mContext) == 1) {
                Collections.sort(apps, DATE_COMPARATOR);
            } else {
                Collections.sort(apps, ALPHA_COMPARATOR);
            }
        return apps;
    }

    @Override
    public void onCanceled(ArrayList<AppObject> list) {
        super.onCanceled(list);
        // At this point we can release the resources
        onReleaseResources(list);
    }

    @Override
    protected void onReset() {
        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the desktopApps
        if (desktopApps != null) {
            onReleaseResources(desktopApps);
            desktopApps = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // On the first start the cache is null, so nothing is delivered here and the check below
        // forces a load.
        if (desktopApps != null) {
            deliverResult(desktopApps);
        }

        if (takeContentChanged() || desktopApps == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    private void onReleaseResources(ArrayList<AppObject> desktopApps) {

    }
}
