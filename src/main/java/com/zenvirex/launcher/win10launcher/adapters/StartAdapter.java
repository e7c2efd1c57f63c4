/*
 * Fills the start menu's app list from a caller-owned list of AppObject entries, one row per app
 * with an icon, a name and a tinted background. The tint is read from PreferenceUtils on every
 * bind, so a color change shows once the rows are rebound. Taps and long presses go to an
 * OnAppClicked listener with the AppObject, and long presses also pass its position.
 */
package com.zenvirex.launcher.win10launcher.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.custom.TextMedium;
import com.zenvirex.launcher.win10launcher.listener.OnAppClicked;
import com.zenvirex.launcher.win10launcher.models.AppObject;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import java.util.ArrayList;

public class StartAdapter extends RecyclerView.Adapter<StartAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Shares the caller's list. After changing it the caller has to notify the adapter, or the
     * item count and the rows fall out of step.
     */
    private ArrayList<AppObject> appList = new ArrayList<>();

    private OnAppClicked onAppClicked;

    public StartAdapter(Context context, ArrayList<AppObject> arrayList, OnAppClicked listener) {
        mContext = context;
        appList = arrayList;
        onAppClicked = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layout_bg;
        private ImageView im_app_icon;
        private TextMedium tv_app_name;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_bg = itemView.findViewById(R.id.layout_bg);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            im_app_icon = itemView.findViewById(R.id.im_app_icon);
        }
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StartAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    /**
     * Rows must be rebound after the list changes, because both listeners keep the position from
     * bind time.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The background color, alpha included, comes from the saved preference.
        holder.layout_bg.setBackgroundColor(PreferenceUtils.getColorWithAlpha(mContext));

        // getAppIcon holds a URI string that is parsed and loaded by Glide at full size.
        Glide.with(mContext)
                .asBitmap()
                .load(Uri.parse(appList.get(position).getAppIcon()))
                .into(holder.im_app_icon);
        holder.tv_app_name.setText(appList.get(position).getAppName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppClicked.onAppOpen(appList.get(position));
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onAppClicked.onAppLongClicked(appList.get(position), position);
                // Returning true consumes the long press, so onAppOpen is not also called.
                return true;
            }
        });

    }
}
