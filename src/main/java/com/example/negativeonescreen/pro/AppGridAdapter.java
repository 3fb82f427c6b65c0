/*
 * Binds a list of ListItem entries into a RecyclerView grid, where type 1 entries become plain
 * text headers and any other type becomes an icon tile with a label. setItems swaps the list and
 * setStyle changes icon size, text size and text color; both refresh every row. Each bind applies
 * the stored style before it sets the name and loads the icon. When a GridLayoutManager is passed
 * in, a GridSpanSizeLookup that reads this adapter's items makes headers span a whole row. Only
 * icon tiles get the click and long-click listeners, and they carry their position as the view
 * tag.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class AppGridAdapter extends BaseItemAdapter<ItemViewHolder> {

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    private int iconSize = -1;
    private int textSize = -1;
    /**
     * -1 cannot mark "unset" for the color, because -1 is itself a valid ARGB value (opaque
     * white).
     */
    private int textColor = -10;

    /**
     * Protected, so GridSpanSizeLookup and HighlightAppGridAdapter in the same package read it
     * directly instead of through a getter.
     */
    protected List<? extends ListItem> items;

    public AppGridAdapter(View.OnClickListener clickListener, View.OnLongClickListener longClickListener, GridLayoutManager gridLayoutManager) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        if (gridLayoutManager != null) {
            // The lookup keeps a reference to this adapter and reads items on each layout pass, so
            // later setItems calls need no new lookup.
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager));
        }
    }

    public final void setItems(List<? extends ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ListItem item = this.items.get(position);
        // Headers only get color and text; the icon size, text size and icon loading below apply
        // to tiles alone.
        if (holder.getItemViewType() == 1) {
            TextItemHolder textHolder = (TextItemHolder) holder;
            if (this.textColor != -10) {
                textHolder.titleView.setTextColor(this.textColor);
            }
            textHolder.titleView.setText(item.name);
            return;
        }
        IconItemHolder iconHolder = (IconItemHolder) holder;
        // The position tag lets the shared click listener find which item in items was tapped.
        iconHolder.itemView.setTag(Integer.valueOf(position));
        if (this.iconSize != -1) {
            // The existing layout params are changed in place, so with iconSize 48 the icon
            // becomes 48 by 48 pixels on the next layout.
            ViewGroup.LayoutParams params = iconHolder.ivIcon.getLayoutParams();
            params.width = this.iconSize;
            params.height = this.iconSize;
        }
        if (this.textSize != -1) {
            iconHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
        }
        if (this.textColor != -10) {
            iconHolder.titleView.setTextColor(this.textColor);
        }
        iconHolder.titleView.setText(item.name);
        // The icon is looked up by the item's package name through the IconLoader singleton.
        IconLoader.getInstance().loadIcon(iconHolder.ivIcon, item.packageName);
    }

    // -1 (or -10 for the color) keeps the default value
    public final void setStyle(int iconSize, int textSize, int textColor) {
        this.iconSize = iconSize;
        this.textSize = textSize;
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Header rows are a bare TextView with no listeners attached.
            return new TextItemHolder(new TextView(parent.getContext()));
        }
        IconItemHolder holder = new IconItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_grid_item, parent, false));
        holder.itemView.setOnClickListener(this.clickListener);
        holder.itemView.setOnLongClickListener(this.longClickListener);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItems is
        // called.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own type picks the holder in onCreateViewHolder: 1 builds a header and any
        // other value builds an icon tile.
        return this.items.get(position).type;
    }
}
