/*
 * Handles touch drags in the folder edit grid: a drag moves items in any direction and reorders
 * the folder's list, while a hold without movement opens a remove/edit menu for the item. The
 * actionDialog field links the callbacks: it is set when the menu opens, cleared by any move, and
 * checked on release to decide whether the folder's own grid must be rebuilt to match the new list
 * order.
 */
package com.example.negativeonescreen.pro;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;

import java.util.List;

final class DragReorderCallback extends ItemTouchCallback {

	private AlertDialogBuilder actionDialog;

	final FolderGridView owner;

	DragReorderCallback(FolderGridView owner) {
		super();

		this.owner = owner;
	}

	@Override
	public int getMovementFlags() {
		// Dragging is allowed in all four directions; the swipe flags are zero, so swiping is off.
		return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
	}

	@Override
	public void clearView(ItemViewHolder viewHolder) {

	}

	@Override
	public void onSelectedChanged(ItemViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);

		// Drag start opens the action menu for the held item
		if( viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG ) {

			final PopupItem item = (PopupItem) owner.folder.list.get(viewHolder.getAdapterPosition());

			FolderGridView main = owner;
			String[] itemNames = {
				main.context.getString(R.string.folder_remove_item),
				main.context.getString(R.string.folder_edit_item)
			};

			actionDialog = new ActionDialogBuilder(main.context, ActionDialogBuilder.STYLE)
				.setItems(null, itemNames, new ItemMenuClickListener(main, item))
				.setCheckedItem(0);


			actionDialog.show(viewHolder.itemView, Gravity.CENTER);
		}

		// Released without the menu open: rebuild the folder grid in list order
		if( actionState == ItemTouchHelper.ACTION_STATE_IDLE ) {

			if( actionDialog == null ) {
				List<Object> list = owner.folder.list;
				ScreenGridLayout layout = owner.folder.gridLayout;

				layout.removeAllViews();

				for( int i = 0; i < list.size(); i++ ) {
					PopupItem item = (PopupItem) list.get(i);

					layout.addView(item.getView(layout));
				}

				owner.folder.getHost().markDirty();
			}

			actionDialog = null;
		}
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, ItemViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

		// Once the finger has moved more than 20 pixels on either axis, the menu is dismissed so
		// that it does not cover a real drag.
		if( actionDialog != null && (Math.abs(dX) > 20 || Math.abs(dY) > 20) )
			actionDialog.dismiss();
	}

	@Override
	public boolean onMove(ItemViewHolder source, ItemViewHolder target) {
		int fromPosition = source.getAdapterPosition();
		int toPosition = target.getAdapterPosition();

		// Remove, then insert at the target index: moving 0 to 2 in [A,B,C] gives [B,C,A].
		Object item = owner.folder.list.remove(fromPosition);
		owner.folder.list.add(toPosition, item);
		owner.adapter.notifyItemMoved(fromPosition, toPosition);

		actionDialog = null;

		return true;
	}
}
