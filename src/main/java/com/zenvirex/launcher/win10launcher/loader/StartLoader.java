package com.zenvirex.launcher.win10launcher.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenvirex.launcher.win10launcher.models.AppObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StartLoader extends AsyncTaskLoader<ArrayList<AppObject>> {

    private ArrayList<AppObject> mInstalledApps;
    private Context context;
    /**
     * Lowercased, stripped of spaces and matched as a substring; an empty keyword matches every app.
     */
    private String keyword;
    private final PackageManager pManager;

    private static final Comparator<AppObject> ALPHA_COMPARATOR = new Comparator<AppObject>() {
        private final Collator sCollator = Collator.getInstance();

        @Override
        public int compare(AppObject object1, AppObject object2) {
            return sCollator.compare(object1.getAppName(), object2.getAppName());
        }
    };

    public StartLoader(Context context, String key) {
        super(context);
        this.context = context;
        this.keyword = key;
        pManager = context.getPackageManager();
    }

    @Override
    public void deliverResult(ArrayList<AppObject> list) {
        if (isReset()) {
            if (list != null) {
                onReleaseResources(list);
            }
        }
        // The list is cached so onStartLoading can hand it back without loading again.
        mInstalledApps = list;
        if (isStarted()) {
            super.deliverResult(list);
        }
        if (list != null) {
            onReleaseResources(list);
        }
    }

    @Override
    public ArrayList<AppObject> loadInBackground() {
        // Flags 0 requests the plain application list with no extra metadata.
        List<ApplicationInfo> packageList = pManager.getInstalledApplications(0);
        if (null == packageList) packageList = new ArrayList<>();
        // A fresh list is built on every load, so repeated loads do not accumulate entries.
        ArrayList<AppObject> appList = new ArrayList<>(packageList.size());
        for (int i=0; i < packageList.size(); i++) {
            String appPackageName = packageList.get(i).packageName;
            String appName = packageList.get(i).loadLabel(pManager).toString();
            // Only apps with a launch intent are kept. The label and the keyword are lowercased and
            // stripped of spaces before matching, so "google maps" finds "Google Maps".
            if (context.getPackageManager().
                    getLaunchIntentForPackage(appPackageName) != null &&
                    appName.toLowerCase().replace(" ","").contains(keyword.toLowerCase().replace(" ",""))) {
                AppObject app = new AppObject();
                app.setAppName(appName);
                app.setPackageName(appPackageName);
                // Time added is the moment of this load, not the install time.
                app.setTimeAdded(System.currentTimeMillis());
                String uri =  "android.resource://" + appPackageName + "/" + packageList.get(i).icon;
                app.setAppIcon(uri);
                appList.add(app);
            }
        }
        // Results are always returned in locale-aware name order.
        Collections.sort(appList, ALPHA_COMPARATOR);
        return appList;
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

        // At this point we can release the mInstalledApps
        if (mInstalledApps != null) {
            onReleaseResources(mInstalledApps);
            mInstalledApps = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (mInstalledApps != null) {
            // If we currently have a result available, deliver it
            // immediately.
            deliverResult(mInstalledApps);
        }

        if (takeContentChanged() || mInstalledApps == null) {
            // If the mInstalledApps has changed since the last time it
            // was loaded or is not currently available, start a load.
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    private void onReleaseResources(ArrayList<AppObject> apps) {

    }
}
