package com.zenvirex.launcher.win10launcher.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.zenvirex.launcher.win10launcher.models.ResObject;
import com.zenvirex.launcher.win10launcher.utils.Utils;

import java.util.ArrayList;

public class ColorLoader extends AsyncTaskLoader<ArrayList<ResObject>> {
    private Context mContext;
    private ArrayList<ResObject> colorList;

    public ColorLoader(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void deliverResult(ArrayList<ResObject> list) {
        if (isReset()) {
            if (list != null) {
                onReleaseResources(list);
            }
        }
        // The list is cached so onStartLoading can hand it back without loading again.
        colorList = list;
        // Results are passed on only while the loader is started.
        if (isStarted()) {
            super.deliverResult(list);
        }
        if (list != null) {
            onReleaseResources(list);
        }
    }

    @Override
    public ArrayList<ResObject> loadInBackground() {
        // A fresh list is built on every load, so reloads do not accumulate entries.
        return Utils.getColorList(mContext);
    }

    @Override
    public void onCanceled(ArrayList<ResObject> list) {
        super.onCanceled(list);
        // At this point we can release the resources
        onReleaseResources(list);
    }

    @Override
    protected void onReset() {
        // Ensure the loader is stopped
        onStopLoading();

        // At this point we can release the colorList
        if (colorList != null) {
            onReleaseResources(colorList);
            colorList = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached list is delivered at once, before any reload is considered.
        if (colorList != null) {
            deliverResult(colorList);
        }

        // A new load runs only after a content change or when nothing is cached.
        if (takeContentChanged() || colorList == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    private void onReleaseResources(ArrayList<ResObject> colorList) {

    }
}
