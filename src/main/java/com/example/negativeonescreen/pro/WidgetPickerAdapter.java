/*
 * Lists WidgetItem entries as centered text headers (type 0) and widget preview tiles (type 1).
 * Binding a tile stores the provider on its WidgetPreviewHolder, sets the label, and hands the
 * holder to AppExecutors to load the preview. Each tile's tag is the WidgetItem, so the click
 * listener gets the item. items is a public field, and assigning it does not refresh the rows by
 * itself.
 */
package com.example.negativeonescreen.pro;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class WidgetPickerAdapter extends BaseItemAdapter<ItemViewHolder> {

    private View.OnClickListener clickListener;

    public List<WidgetItem> items;

    public WidgetPickerAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ((TextItemHolder) holder).titleView.setText(this.items.get(position).name);
            return;
        }
        WidgetPreviewHolder widgetHolder = (WidgetPreviewHolder) holder;
        WidgetItem item = this.items.get(position);
        widgetHolder.itemView.setTag(item);
        // providerInfo must be stored before execute, because the holder's run reads it to choose
        // which preview to load.
        widgetHolder.providerInfo = item.providerInfo;
        // The label is loaded right away on the bind, while only the preview image is handed off.
        widgetHolder.labelView.setText(widgetHolder.providerInfo.loadLabel(widgetHolder.itemView.getContext().getPackageManager()));
        // Each bind queues one more load; the holder itself decides whether a result still matches
        // the row.
        AppExecutors.getInstance().execute(widgetHolder);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            WidgetPreviewHolder holder = new WidgetPreviewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_preview_item, parent, false));
            holder.itemView.setOnClickListener(this.clickListener);
            return holder;
        }
        TextItemHolder holder2 = new TextItemHolder(new TextView(parent.getContext()));
        TextView view = holder2.titleView;
        // Header text is 17sp and centered, with no side padding and a
        // bottom padding half the top.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        view.setGravity(Gravity.CENTER);
        // getPaddingLeft is read before setPadding changes it; with a left padding of 8, the top
        // becomes 8 and the bottom 4.
        view.setPadding(0, view.getPaddingLeft(), 0, view.getPaddingLeft() / 2);
        return holder2;
    }

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 selects a preview tile in onCreateViewHolder and any other value selects a text
        // header.
        return this.items.get(position).type;
    }
}
