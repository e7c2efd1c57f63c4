/*
 * Lays out a grid of square color swatches from a caller-supplied list of ResObject entries and
 * tracks one selected entry. The selection is stored on the ResObject items themselves through
 * their default-color flag, so the caller's list carries the choice. A tap clears every other
 * flag, rebinds all rows and reports the color resource to the ColorChooseListener.
 */
package com.zenvirex.launcher.win10launcher.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.listener.ColorChooseListener;
import com.zenvirex.launcher.win10launcher.models.ResObject;
import com.zenvirex.launcher.win10launcher.utils.Utils;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Replaced by the caller's list in the constructor and shared with the caller, so flag changes
     * made here are visible through that list.
     */
    private ArrayList<ResObject> colorList = new ArrayList<>();

    private ColorChooseListener colorChooseListener;

    /**
     * Side length in pixels of each square swatch, computed once from the screen width. For
     * example, on a 1080 px wide screen where 25 dp and 5 dp come to 75 px and 15 px, integer
     * division gives (1080 - 75) / 8 - 15 = 125 - 15 = 110.
     */
    private int size;

    public ColorAdapter(Context context, ArrayList<ResObject> colors, ColorChooseListener listener) {
        mContext = context;
        colorList = colors;
        colorChooseListener = listener;
        // Eight swatches per row across the screen width, minus padding
        size = (Resources.getSystem().getDisplayMetrics().widthPixels - Utils.pxFromDp(context, 25)) / 8 - Utils.pxFromDp(context, 5);
    }

    private void setCheckedAtPosition(int position) {
        // Walks the whole list so that only the tapped item stays flagged, clearing any flag set
        // earlier, including several set in the list as passed in.
        for (int i = 0; i < colorList.size(); i++)
            if (i == position) colorList.get(i).setDefaultColor(true);
            else colorList.get(i).setDefaultColor(false);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout layout_color;
        private ImageView im_checked;

        public ViewHolder(View itemView) {
            super(itemView);
            layout_color = itemView.findViewById(R.id.layout_color);
            im_checked = itemView.findViewById(R.id.im_checked);
        }
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorAdapter.ViewHolder holder, final int position) {
        // The new size is written into the existing layout params, and requestLayout makes a
        // recycled view pick it up.
        holder.layout_color.getLayoutParams().width = size;
        holder.layout_color.getLayoutParams().height = size;
        holder.layout_color.requestLayout();
        // getColor returns a resource id. It is used here as the background and is passed
        // unchanged to the listener on a tap.
        holder.layout_color.setBackgroundResource(colorList.get(position).getColor());

        if (colorList.get(position).isDefaultColor())
            holder.im_checked.setVisibility(View.VISIBLE);
        else holder.im_checked.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedAtPosition(position);
                colorChooseListener.onColorPicked(colorList.get(position).getColor());
            }
        });
    }
}
