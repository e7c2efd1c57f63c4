/*
 * Draws the taskbar as a row of icons from a caller-owned list of AppObject entries. Positions 0
 * to 2 are fixed buttons with bundled icons, and every later position shows an app icon loaded
 * through Glide. Every slot, the fixed ones included, reports taps and long presses to a
 * TaskbarClickedItem with the list entry at that position.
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
import com.zenvirex.launcher.win10launcher.listener.TaskbarClickedItem;
import com.zenvirex.launcher.win10launcher.models.AppObject;

import java.util.ArrayList;

public class TaskbarAdapter extends RecyclerView.Adapter<TaskbarAdapter.ViewHolder> {
    private Context mContext;

    /**
     * The first three entries stand for the fixed buttons. Their icons are not read, but the list
     * must still hold them, because clicks call taskbarList.get(position) for every slot.
     */
    private ArrayList<AppObject> taskbarList = new ArrayList<>();

    private TaskbarClickedItem taskbarClickedItem;

    public TaskbarAdapter(Context context, ArrayList<AppObject> arrayList, TaskbarClickedItem clickedItem) {
        mContext = context;
        taskbarList = arrayList;
        taskbarClickedItem = clickedItem;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imTaskbarIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            imTaskbarIcon = itemView.findViewById(R.id.im_taskbar_icon);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the fixed buttons too, so a list of five entries shows three buttons and two
        // apps.
        return taskbarList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_bar, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The first three slots are fixed taskbar buttons; the rest are apps
        switch (position) {
            case 0:
                holder.imTaskbarIcon.setImageResource(R.drawable.ic_search);
                break;
            case 1:
                holder.imTaskbarIcon.setImageResource(R.drawable.ic_cortana);
                break;
            case 2:
                holder.imTaskbarIcon.setImageResource(R.drawable.ic_recent_task);
                break;
            default:
                // getAppIcon is read and parsed as a URI only from position 3 on.
                Glide.with(mContext)
                        .asBitmap()
                        .load(Uri.parse(taskbarList.get(position).getAppIcon()))
                        .into(holder.imTaskbarIcon);
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the list entry, so for positions 0 to 2 the listener receives
                // whatever entries the caller put there.
                taskbarClickedItem.itemClicked(taskbarList.get(position));
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true keeps the ordinary click from firing after a long press.
                taskbarClickedItem.itemLongClicked(taskbarList.get(position), position);
                return true;
            }
        });
    }
}
