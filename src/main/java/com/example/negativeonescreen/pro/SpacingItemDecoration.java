/*
 * Gives every cell of the folder edit grid a one pixel inset on each side, so neighbouring cells
 * end up two pixels apart.
 */
package com.example.negativeonescreen.pro;

import android.graphics.Rect;
import android.view.View;

final class SpacingItemDecoration extends ItemDecoration {

	final FolderGridView owner;

	SpacingItemDecoration(FolderGridView owner) {
		super();

		this.owner = owner;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view) {
		outRect.top = 1;
		outRect.left = 1;
		outRect.right = 1;
		outRect.bottom = 1;
	}
}
