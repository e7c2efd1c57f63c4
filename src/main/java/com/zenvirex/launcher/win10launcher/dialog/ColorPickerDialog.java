/*
 * Lets the user pick a colour from a grid filled by a ColorLoader on the host activity's
 * LoaderManager. onCreate starts the loader. onLoadFinished builds a ColorAdapter from the loaded
 * list and attaches it to an eight-column grid. Each pick is forwarded to the ColorChooseListener
 * given to the constructor. onStop destroys the loader, so no load reaches the dialog after it
 * stops.
 */
package com.zenvirex.launcher.win10launcher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.adapters.ColorAdapter;
import com.zenvirex.launcher.win10launcher.listener.ColorChooseListener;
import com.zenvirex.launcher.win10launcher.loader.ColorLoader;
import com.zenvirex.launcher.win10launcher.models.ResObject;

import java.util.ArrayList;

public class ColorPickerDialog extends Dialog implements LoaderManager.LoaderCallbacks<ArrayList<ResObject>> {

    private RecyclerView rvColor;
    private Activity activity;
    private ColorAdapter colorAdapter;
    private ColorChooseListener colorChooseListener;
    private ImageView imClose;

    public ColorPickerDialog(Context context, ColorChooseListener colorChooseListener) {
        super(context);
        // The context must be an Activity; otherwise the cast throws ClassCastException. The
        // loader manager, the loader and the adapter all take this activity.
        activity = (Activity) context;
        this.colorChooseListener = colorChooseListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_color_picker);
        rvColor = findViewById(R.id.rv_color);
        imClose = findViewById(R.id.im_close);
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Loader id 3 lives on the activity's LoaderManager, so it must not clash with the
        // activity's other loaders. onStop destroys it, so each opening loads the colours anew.
        activity.getLoaderManager().initLoader(3, null, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Otherwise the activity's loader keeps this dismissed dialog as its callback.
        activity.getLoaderManager().destroyLoader(3);
    }

    @Override
    public Loader<ArrayList<ResObject>> onCreateLoader(int id, Bundle args) {
        return new ColorLoader(activity);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<ResObject>> loader, ArrayList<ResObject> data) {
        // Runs on each delivery from the loader, and a new adapter replaces any earlier one. The
        // wrapper only forwards the picked value; this method never dismisses the dialog.
        colorAdapter = new ColorAdapter(activity, data, new ColorChooseListener() {
            @Override
            public void onColorPicked(int res) {
                colorChooseListener.onColorPicked(res);
            }
        });

        // Eight columns with vertical, non-reversed scrolling. For example, 24 loaded colours make
        // three full rows.
        rvColor.setLayoutManager(new GridLayoutManager(activity, 8, GridLayoutManager.VERTICAL, false));
        rvColor.setHasFixedSize(true);
        rvColor.setAdapter(colorAdapter);
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<ResObject>> loader) {

    }
}
