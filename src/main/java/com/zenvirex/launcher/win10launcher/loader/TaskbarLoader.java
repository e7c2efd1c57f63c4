package com.zenvirex.launcher.win10launcher.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zenvirex.launcher.win10launcher.database.DBManager;
import com.zenvirex.launcher.win10launcher.models.AppObject;

import java.util.ArrayList;

public class TaskbarLoader extends AsyncTaskLoader<ArrayList<AppObject>> {
    ArrayList<AppObject> taskbarApps;

    public TaskbarLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(ArrayList<AppObject> list) {
        if (isReset()) {
            if (list != null) {
                onReleaseResources(list);
            }
        }
        // The list is cached so onStartLoading can hand it back without loading again.
        taskbarApps = list;
        // Results are passed on only while the loader is started.
        if (isStarted()) {
            super.deliverResult(list);
        }
        if (list != null) {
            onReleaseResources(list);
        }
    }

    @Override
    public ArrayList<AppObject> loadInBackground() {
        // A fresh list is read on every load, so reloads do not accumulate entries. It is
        // returned in the order DBManager yields it; no sorting is applied.
        return DBManager.INSTANCE.getAllTaskbarApp();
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

        // At this point we can release the taskbarApps
        if (taskbarApps != null) {
            onReleaseResources(taskbarApps);
            taskbarApps = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached list is delivered at once, before any reload is considered.
        if (taskbarApps != null) {
            deliverResult(taskbarApps);
        }

        // A new load runs only after a content change or when nothing is cached.
        if (takeContentChanged() || taskbarApps == null) {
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
