/*
 * When a swap animation ends, exchanges two page views in pageContainer and the matching entries
 * in workspace.items. It then resets their translation, clears the drag index, scrolls and marks
 * the workspace dirty. The indices come from the views' current positions, so items and children
 * must be in the same order.
 */
package com.example.negativeonescreen.pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.util.Collections;

final class SwapAnimListener extends AnimatorListenerAdapter {
    final AdapterHost host;
    final View view1;
    final View view2;

    SwapAnimListener(AdapterHost adapterHost, View view, View view2) {
        host = adapterHost;
        view1 = view;
        this.view2 = view2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int childCount = host.pageContainer.indexOfChild(view1);
        int childCount2 = host.pageContainer.indexOfChild(view2);
        Collections.swap(host.workspace.items, childCount, childCount2);
        view1.setTranslationX(0.0f);
        view2.setTranslationX(0.0f);
        // The higher index is removed first so the lower one stays valid, and reinserting at the
        // lower index first puts the second view back at the old higher index. With view1 at 4 and
        // view2 at 2, view1 ends at 2 and view2 at 4.
        if (childCount > childCount2) {
            host.pageContainer.removeViewAt(childCount);
            host.pageContainer.removeViewAt(childCount2);
            host.pageContainer.addView(view1, childCount2);
            host.pageContainer.addView(view2, childCount);
        } else {
            host.pageContainer.removeViewAt(childCount2);
            host.pageContainer.removeViewAt(childCount);
            host.pageContainer.addView(view2, childCount);
            host.pageContainer.addView(view1, childCount2);
        }
        host.workspace.dragIndex = -1;
        // Scrolls one past view1's old child index, which view2 now holds; RemoveItemAnimListener
        // uses the same plus-one offset.
        childCount++;
        host.pageContainer.scrollToPage(childCount, false);
        host.workspace.dirty = true;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        host.pageContainer.stopScroll();
    }
}
