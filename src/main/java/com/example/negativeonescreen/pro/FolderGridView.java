/*
 * Builds the folder edit dialog: a RecyclerView grid of the folder's items with drag reordering
 * and spacing, plus buttons to add an item or change the column count. The helper classes share
 * its adapter and folder fields. Every change goes through the folder's close, relayout and show
 * sequence and then marks the host dirty.
 */
package com.example.negativeonescreen.pro;

import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.example.xf.negativeonescreen.pro.nositem.Folder;

public final class FolderGridView extends AlertDialogBuilder implements DialogCallback, com.example.negativeonescreen.pro.PreferenceChangeListener {

	ViewListAdapter adapter;
	Folder folder;

	private IntPreference columnPref;
	private GridLayoutManager layoutManager;
	private ColumnDialog columnDialog;

	public FolderGridView(Folder folder) {
		super(folder.getView(null).getContext());

		this.folder = folder;

		RecyclerView rv = (RecyclerView)findViewById(R.id.list);

		// The grid starts with the folder's stored column count as its span.
		layoutManager = new GridLayoutManager( context, folder.columnCount );
		adapter = new ViewListAdapter(folder.list);

		rv.addItemDecoration(new SpacingItemDecoration(this));

		new ItemTouchHelper(new DragReorderCallback(this))
			.attachToRecyclerView(rv);

		rv.setLayoutManager(layoutManager);
		rv.setAdapter(adapter);

		setTitle(R.string.folder_edit_item);
		setPositiveButton(R.string.folder_set_columns,this);
		setNegativeButton(R.string.folder_add_item,this);

		setView(rv);
	}

	@Override
	public void onDialogButtonClick(int id, AlertDialogBuilder builder) {

		// Button 2 adds a new item; any other button opens the column count picker
		if( id == 2 ) {

			ItemPickerDialog npd = new ItemPickerDialog( folder.getView(null) );
			npd.listener = new AddItemListener(this);
			npd.show(anchorView, Gravity.CENTER);

		} else {
			// The column dialog and its preference are built on first use only and reused
			// afterwards; the current count is reloaded into the preference before every show.
			if( columnDialog == null ) {
				columnDialog = new ColumnDialog(context);
				columnDialog.changeListener = this;

				columnPref = new IntPreference();
				columnPref.setValue( android.R.id.title, context.getString(R.string.folder_column_count) );
				columnPref.putExtra("max_value", 8);
				columnPref.putExtra("min_value", 1);

				columnDialog.addPreference(columnPref);
			}

			columnPref.setValue(R.id.value, folder.columnCount);

			columnDialog.show(anchorView, Gravity.CENTER);
		}

	}

	@Override
	public boolean onSettingChanged(int id, Object value, Preference preference) {
		folder.columnCount = (Integer)value;

		// The span count is updated so the dialog's grid matches the folder's new column count.
		layoutManager.setSpanCount(folder.columnCount);

		folder.onClose();
		folder.updateLayout(true);
		folder.onShow();
		folder.getHost().markDirty();

		return true;
	}
}
