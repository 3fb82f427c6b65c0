/*
 * Appends an item picked from the add dialog to the folder shown by a FolderGridView, updating
 * both the folder's grid and the dialog's list.
 */
package com.example.negativeonescreen.pro;

final class AddItemListener implements ItemAddListener {

	final FolderGridView owner;

	AddItemListener(FolderGridView owner) {
		this.owner = owner;
	}

	@Override
	public void onItemChosen(PopupItem item) {
		owner.folder.onClose();

		item.attach(owner.folder.getHost());
		item.setDetached();
		item.showTitle = false;
		owner.folder.list.add(item);

		owner.folder.gridLayout.addView(item.getView(owner.folder.gridLayout));

		owner.folder.updateLayout(true);
		owner.folder.onShow();

		// The new item sits at the end of the list, so its position is the size minus one.
		owner.adapter.notifyItemInserted(owner.folder.list.size() - 1);

		owner.folder.getHost().markDirty();
	}
}
