/*
 * Finishes removing a workspace page when its exit animation ends. It drops the entry at index
 * from workspace.items and the page view at the same index, releases the selected item, deletes
 * its config directory and marks the workspace dirty. Scrolling stops when the animation starts.
 */
package com.example.negativeonescreen.pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class RemoveItemAnimListener extends AnimatorListenerAdapter {
    final AdapterHost host;
    final View view;
    final int index;

    RemoveItemAnimListener(AdapterHost adapterHost, View view, int index) {
        host = adapterHost;
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Clears the translation left by the animation; a null view skips this.
        if (view != null) {
            view.setTranslationX(0.0f);
        }
        host.workspace.items.remove(index);
        // Teardown and the deleted path both use host.selectedItem, not the entry removed from
        // items, so the two must be the same item.
        host.selectedItem.onClose();
        host.selectedItem.deleteResources();
        host.pageContainer.removeViewAt(index);
        // Clamped to the child count: with index 2 and 3 pages left, min(3, 3) gives page 3.
        host.pageContainer.scrollToPage(Math.min(host.pageContainer.getChildCount(), index + 1), false);
        new FileUtils().deleteRecursively(UiUtils.getWorkspacePath() + "/config/" + host.selectedItem.fileName);
        host.workspace.dirty = true;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        host.pageContainer.stopScroll();
    }
}
