/*
 * Shows a flat list of LaunchItem rows in a RecyclerView, where each item's type picks its look:
 * type 1 becomes a bare TextView row, and every other type inflates the app row layout. Tapping an
 * app row hands a type 3 item to the outer listener; for any other type it inserts or removes that
 * item's children directly after it, and the pinned flag records whether they are shown.
 * getItemViewType, onBindViewHolder and onClick all index the same items list, which clicks change
 * in place.
 */
package com.example.negativeonescreen.pro;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class AppListAdapter extends BaseItemAdapter<ItemViewHolder> implements View.OnClickListener {
    /**
     * A null list gives zero rows, so the other methods never index it before it is set.
     */
    public List<LaunchItem> items;
    /**
     * Gets clicks on type 3 rows while the clicked view's tag holds the LaunchItem.
     */
    private View.OnClickListener clickListener;

    public AppListAdapter(View.OnClickListener listener) {
	clickListener = listener;
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // view type 1 is a plain text row
        if (type == 1) {
            return new TextItemHolder(new TextView(parent.getContext()));
	}
        AppViewHolder viewHolder = new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
        // Only app rows report clicks to the adapter; text rows have no listener.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        LaunchItem item = items.get(position);
        if (holder.getItemViewType() == 1) {
            TextItemHolder tHolder = (TextItemHolder) holder;
            tHolder.titleView.setText(item.name);
            return;
        }
        AppViewHolder appHolder = (AppViewHolder) holder;
        // The bind-time position, put back after the outer listener has used the tag.
        appHolder.itemView.setTag(position);
        appHolder.labelText.setText(item.name);
        // Type 0 shows activityName in the status text on a transparent row; other types show it
        // in the activity text on light gray, greyed out when not exported.
        if (item.type == 0) {
            appHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            appHolder.labelText.setTextColor(Color.BLACK);
            appHolder.activityText.setVisibility(View.GONE);
            appHolder.statusText.setVisibility(View.VISIBLE);
            appHolder.statusText.setText(item.activityName);
        } else {
            appHolder.itemView.setBackgroundColor(0xFFEEEEEE);
            appHolder.labelText.setTextColor(item.exported ? Color.BLACK : Color.LTGRAY);
            appHolder.activityText.setVisibility(View.VISIBLE);
            appHolder.statusText.setVisibility(View.INVISIBLE);
            appHolder.activityText.setText(item.activityName);
            appHolder.activityText.setTextColor(item.exported ? Color.BLACK : Color.LTGRAY);
        }
        IconLoader.getInstance().loadIcon(appHolder.ivIcon, item.packageName);
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own type is the view type, so onCreateViewHolder's check for 1 matches type 1
        // items.
        return items.get(position).type;
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onClick(View v) {
        // The row's position now: rows shifted by an expand or collapse keep their bind-time tag.
        int pos = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
        final LaunchItem item = items.get(pos);
        // type 3 items go to the outer listener, the others expand or collapse their children
        if (item.type == 3) {
            v.setTag(item);
            clickListener.onClick(v);
            v.setTag(pos);
        } else {
            List<LaunchItem> children = item.children;
	    if (item.pinned) {
                // Removing from the highest index down keeps lower indices valid: an item at 4
                // with 3 children removes 7, 6, then 5, and notifies a range starting at 5 of size
                // 3.
                for (int i = pos + children.size(); i > pos; i--) {
                    items.remove(i);
		}
                notifyItemRangeRemoved(pos + 1, children.size());
            } else {
                // Later rows move down by the child count.
                items.addAll(pos + 1, children);
                notifyItemRangeInserted(pos + 1, children.size());
            }
            item.pinned = !item.pinned;
        }
    }
}
