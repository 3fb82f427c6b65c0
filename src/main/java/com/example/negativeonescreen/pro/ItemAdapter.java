/*
 * Fills a fixed nine-entry grid of icon tiles for AdapterHost, with each position mapped to one
 * icon and one title. onCreateViewHolder inflates every tile from one layout and sends its clicks
 * to the host. onBindViewHolder chooses each tile's content and dimming from host state:
 * selectedItem, proEnabled, workspace.settings.reversed and isPageOccupied. The adapter has to
 * bind again after that state changes for the alpha values to stay current.
 */
package com.example.negativeonescreen.pro;

import android.view.LayoutInflater;
import android.view.ViewGroup;

final class ItemAdapter extends BaseItemAdapter {
    /**
     * The host supplies the state read on each bind and is the click listener for every tile.
     */
    final AdapterHost host;

    ItemAdapter(AdapterHost host) {
        this.host = host;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        IconItemHolder iconHolder = (IconItemHolder) holder;
        // The position is stored on the tile view as a boxed Integer tag, so whatever handles the
        // click can read it back from the view.
        iconHolder.itemView.setTag(Integer.valueOf(position));
        // Baseline alpha is 0.3 when nothing is selected and fully opaque otherwise; the later
        // branches can only lower it to 0.3.
        iconHolder.itemView.setAlpha(host.selectedItem == null ? 0.3f : 1f);
        // Positions 0, 1, 2, 4 and 5 return here, so the proEnabled dimming below never applies to
        // them.
        switch (position) {
            case 0:
                iconHolder.ivIcon.setImageResource(R.drawable.ic_format_text);
                iconHolder.titleView.setText(R.string.text_item);
                return;
            case 1:
                iconHolder.ivIcon.setImageResource(R.drawable.ic_calendar);
                iconHolder.titleView.setText(R.string.calendar);
                return;
            case 2:
                iconHolder.ivIcon.setImageResource(R.drawable.ic_music_note);
                iconHolder.titleView.setText(R.string.music);
                return;
            case 4:
                iconHolder.ivIcon.setImageResource(R.drawable.ic_thumbs_up_down_outline);
                iconHolder.titleView.setText(R.string.popup_assistant);
                return;
            case 5:
                iconHolder.ivIcon.setImageResource(R.drawable.ic_format_quote_close);
                iconHolder.titleView.setText(R.string.daily_sentence);
                return;
        }
        // From here on, positions 3, 6, 7 and 8 are dimmed whenever the pro flag is off.
        if (!host.proEnabled) {
            iconHolder.itemView.setAlpha(0.3f);
        }
        if (position == 3) {
            iconHolder.ivIcon.setImageResource(R.drawable.ic_notes);
            iconHolder.titleView.setText(R.string.config_file);
            return;
        }
        switch (position) {
            case 6:
                // Checks the page one before or one after the last page index, depending on
                // reversed. With 5 pages and reversed false it checks page 3; with reversed true
                // it checks page 5. Position 8 checks the opposite side.
                if (host.isPageOccupied(host.pageContainer.getPageCount() - 1 + (host.workspace.settings.reversed ? 1 : -1))) {
                    iconHolder.itemView.setAlpha(0.3f);
                }
                iconHolder.ivIcon.setImageResource(R.drawable.ic_music_note_plus);
                iconHolder.titleView.setText(R.string.add_sound);
                return;
            case 7:
                iconHolder.ivIcon.setImageResource(R.drawable.ic_calendar);
                iconHolder.titleView.setText(R.string.needVerifyNote);
                return;
            case 8:
                if (host.isPageOccupied(host.pageContainer.getPageCount() - 1 + (!host.workspace.settings.reversed ? 1 : -1))) {
                    iconHolder.itemView.setAlpha(0.3f);
                }
                iconHolder.ivIcon.setImageResource(R.drawable.ic_lightbulb_on_outline);
                iconHolder.titleView.setText(R.string.tryDeny);
                return;
            default:
                return;
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconItemHolder holder = new IconItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_icon_item, parent, false));
        holder.itemView.setOnClickListener(host);
        return holder;
    }

    @Override
    public final int getItemCount() {
        // Must stay in step with the positions handled in onBindViewHolder, which covers 0 through
        // 8.
        return 9;
    }
}
