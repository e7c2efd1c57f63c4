/*
 * Binds desktop shortcuts from a caller-owned list of AppObject entries into icon-and-label cells.
 * Three reserved package names get bundled icons, and every other entry's icon is loaded by Glide
 * from a URI string at half-size thumbnail first. Taps and long presses go to a
 * DesktopClickedItem: a tap passes the package name, and a long press passes the item plus its
 * position.
 */
package com.zenvirex.launcher.win10launcher.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvirex.launcher.win10launcher.R;
import com.zenvirex.launcher.win10launcher.custom.TextLight;
import com.zenvirex.launcher.win10launcher.listener.DesktopClickedItem;
import com.zenvirex.launcher.win10launcher.models.AppObject;

import java.util.ArrayList;

public class DesktopAdapter extends RecyclerView.Adapter<DesktopAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Holds the caller's list itself rather than a copy, so after changing it the caller must
     * notify the adapter before the rows match again.
     */
    private ArrayList<AppObject> desktopList = new ArrayList<>();

    private DesktopClickedItem desktopClickedItem;

    public DesktopAdapter(Context context, ArrayList<AppObject> arrayList, DesktopClickedItem clickedItem) {
        mContext = context;
        desktopList = arrayList;
        desktopClickedItem = clickedItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextLight tv_app_name;
        private ImageView im_app_icon;

        public ViewHolder(View itemView) {
            super(itemView);
            im_app_icon = itemView.findViewById(R.id.im_app_icon);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
        }
    }

    @Override
    public int getItemCount() {
        return desktopList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DesktopAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_desktop, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Built-in desktop items use bundled icons; installed apps load theirs
        if (desktopList.get(position).getPackageName().equals("com.window10.file.explorer"))
            holder.im_app_icon.setImageResource(R.drawable.ic_this_pc);
        else if (desktopList.get(position).getPackageName().equals("com.kabin.network"))
            holder.im_app_icon.setImageResource(R.drawable.ic_network);
        else if (desktopList.get(position).getPackageName().equals("com.kabin.launcher.setting"))
            holder.im_app_icon.setImageResource(R.drawable.ic_app_settings);
        else
            Glide.with(mContext)
                    .asBitmap()
                    .load(Uri.parse(desktopList.get(position).getAppIcon()))
                    .thumbnail(0.5f)
                    .into(holder.im_app_icon);

        // The label comes from getAppName for every entry, the reserved ones included.
        holder.tv_app_name.setText(desktopList.get(position).getAppName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes only the package name, the same value used above to choose a
                // bundled icon.
                desktopClickedItem.onDesktopItemClicked(desktopList.get(position).getPackageName());
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the plain click listener does not
                // also fire. The position is the one captured when the row was bound.
                desktopClickedItem.onDesktopLongItemClicked(desktopList.get(position), position);
                return true;
            }
        });
    }
}
