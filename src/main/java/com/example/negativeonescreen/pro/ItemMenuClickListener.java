/*
 * Handles the hold menu for one folder item: index 1 opens its settings, and any other index
 * deletes it.
 */
package com.example.negativeonescreen.pro;

final class ItemMenuClickListener implements ItemClickListener {

	final FolderGridView owner;
	final PopupItem item;

	ItemMenuClickListener(FolderGridView owner, PopupItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick(int which) {
		if( which == 1 )
			item.showSettings();
		else {
			item.onClose();
			item.deleteResources();

			// The index is taken before removal so the adapter can be told which row went.
			int position = owner.folder.list.indexOf(item);
			owner.folder.list.remove(position);
			owner.folder.gridLayout.removeViewInLayout(item.getView(null));
			owner.folder.updateLayout(true);

			owner.adapter.notifyItemRemoved(position);
			owner.folder.getHost().markDirty();
		}
	}
}
