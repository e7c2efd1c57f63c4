/*
 * Shows a fixed grid of bundled wallpaper drawables and, on a tap, applies the chosen one as the
 * system wallpaper. Each row's checkmark comes from PreferenceUtils, so a successful pick saves
 * the resource id there and then rebinds every row to move the mark. The tapped drawable id is
 * also passed on to the ColorChooseListener.
 */
package com.zenvirex.launcher.win10launcher.adapters;

import android.app.WallpaperManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.listener.ColorChooseListener;
import com.zenvirex.launcher.win10launcher.utils.PreferenceUtils;

import java.io.IOException;
import java.util.ArrayList;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Drawable resource ids in display order. The adapter position indexes straight into this
     * list, which is filled once in the constructor.
     */
    private ArrayList<Integer> backgrounds = new ArrayList<>();

    private ColorChooseListener colorChooseListener;

    public BackgroundAdapter(Context context, ColorChooseListener listener) {
        mContext = context;
        // Twelve entries are added, so getItemCount returns 12.
        backgrounds.add(R.drawable.bg_main_0);
        backgrounds.add(R.drawable.bg_main_1);
        backgrounds.add(R.drawable.bg_main_2);
        backgrounds.add(R.drawable.bg_main_3);
        backgrounds.add(R.drawable.bg_main_4);
        backgrounds.add(R.drawable.bg_main_5);
        backgrounds.add(R.drawable.bg_main_6);
        backgrounds.add(R.drawable.bg_main_7);
        backgrounds.add(R.drawable.bg_main_8);
        backgrounds.add(R.drawable.bg_main_9);
        backgrounds.add(R.drawable.bg_main_10);
        backgrounds.add(R.drawable.bg_main_11);
        colorChooseListener = listener;
    }

    /**
     * Applies the wallpaper first and updates the saved background and the checkmarks only after
     * that succeeds.
     */
    private void setCheckedAtPosition(int position) {
        WallpaperManager wallpaperManager = (WallpaperManager) mContext.getSystemService(Context.WALLPAPER_SERVICE);
        try {
            // setResource can throw IOException. Because the preference write comes after it, a
            // failed wallpaper change leaves the saved background and the checkmarks as they were.
            wallpaperManager.setResource(backgrounds.get(position));
            PreferenceUtils.setMainBackground(backgrounds.get(position), mContext);
            // Rebinds all rows so onBindViewHolder re-reads the saved background and shows the
            // checkmark only on the new pick.
            notifyDataSetChanged();
            Toast.makeText(mContext, mContext.getString(R.string.change_wallpaper_success), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, mContext.getString(R.string.change_wallpaper_failed), Toast.LENGTH_SHORT).show();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView im_background, im_checked;

        public ViewHolder(View itemView) {
            super(itemView);
            im_background = itemView.findViewById(R.id.im_background);
            im_checked = itemView.findViewById(R.id.im_checked);
        }
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // a previous row's checkmark.
        if (PreferenceUtils.checkBackgroundDefault(backgrounds.get(position), mContext))
            holder.im_checked.setVisibility(View.VISIBLE);
        else holder.im_checked.setVisibility(View.GONE);

        // Glide shows a copy at 70% of the target size while the full bitmap loads.
        Glide.with(mContext)
                .asBitmap()
                .load(backgrounds.get(position))
                .thumbnail(0.7f)
                .into(holder.im_background);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time. The listener below is called after the
                // wallpaper attempt, whether it succeeded or failed.
                setCheckedAtPosition(position);
                colorChooseListener.onColorPicked(backgrounds.get(position));
            }
        });
    }
}
