/*
 * Binds a list of ShortcutItem objects to RecyclerView rows of two kinds. Items of type -1 become
 * centered text headers, and all others become clickable icon rows. Each icon row's view tag holds
 * its ShortcutItem, so the shared click listener can tell which shortcut was tapped. An icon row's
 * image comes from the icon URL, else from the package name, else from a drawable chosen by the
 * shortcut type.
 */
package com.example.negativeonescreen.pro;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public final class ShortcutListAdapter
        extends BaseItemAdapter<ItemViewHolder>
{
    /**
     * May stay null, in which case the adapter reports zero rows.
     */
    public List<ShortcutItem> items;
    private View.OnClickListener clickListener;

    public ShortcutListAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final ItemViewHolder holder, int position) {
        // View type -1 marks a header row, which shows only the name.
        if (holder.getItemViewType() == -1) {
            ((TextItemHolder) holder).titleView.setText(items.get(position).name);
            return;
        }
        final IconItemHolder iconItemHolder = (IconItemHolder) holder;
        final ShortcutItem shortcutItem = items.get(position);
        // The tag lets the click listener set in onCreateViewHolder find the shortcut behind the
        // row.
        iconItemHolder.itemView.setTag(shortcutItem);
        iconItemHolder.titleView.setText(shortcutItem.name);

        // An icon URL takes priority over a package name. Each is loaded through IconLoader, and
        // either one ends the binding.
        if (!TextUtils.isEmpty(shortcutItem.iconUrl)) {
            IconLoader.getInstance().loadIcon(iconItemHolder.ivIcon, shortcutItem.iconUrl);
            return;
        }

        if (!TextUtils.isEmpty(shortcutItem.packageName)) {
            IconLoader.getInstance().loadIcon(iconItemHolder.ivIcon, shortcutItem.packageName);
            return;
        }

        // Types 7 and 15 share the link icon. Type 17 leaves the switch and gets the message-app
        // icon below. Unlisted types return without setting an image.
        switch (shortcutItem.type) {
            default:
                return;

            case 7:
            case 15: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_link);
                return;
            }

            case 8: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_call);
                return;
            }
            case 9: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_contact_phone);
                return;
            }
            case 10: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_mail);
                return;
            }
            case 11: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_message);
                return;
            }
            case 12: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_map);
                return;
            }
            case 13: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_calendar);
                return;
            }
            case 14: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_mail_app);
                return;
            }
            case 16: {
                iconItemHolder.ivIcon.setImageResource(R.drawable.ic_process_btn);
                return;
            }
            case 17:
        }
        iconItemHolder.ivIcon.setImageResource(R.drawable.ic_message_app);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == -1) {
            // Headers are plain TextViews built in code rather than inflated, and they get no
            // click listener.
            final TextItemHolder textItemHolder = new TextItemHolder(new TextView(viewGroup.getContext()));
            final TextView textView = textItemHolder.titleView;
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
            // The left padding is reused as the top padding and halved for the bottom, with no
            // side padding. A left padding of 24px gives 24 on top and 12 below.
            int paddingLeft = textView.getPaddingLeft();
            textView.setPadding(0, paddingLeft, 0, paddingLeft / 2);
            return textItemHolder;
        }
        final IconItemHolder iconItemHolder = new IconItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.icon_item, viewGroup, false));
        // Only icon rows respond to clicks.
        iconItemHolder.itemView.setOnClickListener(clickListener);
        return iconItemHolder;
    }

    @Override
    public final int getItemViewType(int n) {
        // Expects items to be non-null. RecyclerView asks for view types only at positions below
        // getItemCount, which is 0 when the list is null.
        if (items.get(n).type == -1) {
            return -1;
        }
        return 0;
    }
}
