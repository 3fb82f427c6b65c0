/*
 * Holds the panel's edit bar: a RecyclerView with one grid column per ItemAdapter entry, whose
 * views pass their position to onClick as a tag. select records the page the bar acts on and
 * redraws the entries. onClick turns a position into adding, removing or swapping pages, keeping
 * workspace.items and the children of pageContainer in the same order. Removal and swaps run
 * animators whose listener classes receive this host.
 */
package com.example.negativeonescreen.pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.xf.negativeonescreen.pro.nositem.ActionBar;

/**
 * Edit mode of the panel's pages: a bar of ItemAdapter's entries acts on the selected page.
 * Entry 0 adds a page after it, 1 removes it, 6 and 8 move it one place left and right (they are
 * pro entries, which do nothing unless proEnabled: it is set while loadNosState found a valid
 * sign); the others have no page action.
 */
public final class AdapterHost implements View.OnClickListener {
    public Workspace workspace;
    public PageContainer pageContainer;
    public PopupContainer selectedItem;
    public boolean proEnabled;
    public final RecyclerView bar;
    final ItemAdapter adapter;

    public AdapterHost(Workspace workspace, PageContainer pageContainer) {
        this.workspace = workspace;
        this.pageContainer = pageContainer;
        // Read once when the host is made; an activation after that does not reach an existing
        // host.
        proEnabled = workspace.settings.nosActivated;
        Context context = pageContainer.getContext();
        adapter = new ItemAdapter(this);
        bar = new RecyclerView(context);
        // The column count equals the entry count, so every entry sits in one row.
        bar.setLayoutManager(new GridLayoutManager(context, adapter.getItemCount()));
        bar.setAdapter(adapter);
        bar.setBackgroundColor(0xEEFFFFFF);
    }

    public void select(PopupContainer page) {
        selectedItem = page;
        adapter.notifyDataSetChanged();
    }

    /**
     * True for a valid index of workspace.items; with 3 pages, for example, -1 and 3 are not
     * occupied.
     */
    public boolean isPageOccupied(int page) {
        return page >= 0 && page < workspace.items.size();
    }

    @Override
    public void onClick(View v) {
        // Each entry view carries its adapter position as an Integer tag.
        int position = (Integer) v.getTag();
        // indexOf gives -1 when no page is selected, and the click is then ignored.
        int index = workspace.items.indexOf(selectedItem);
        if (index < 0 || (!proEnabled && (position == 3 || position >= 6))) {
            return;
        }
        // Opened from the left the pages run leftwards, from the right rightwards.
        int left = workspace.settings.reversed ? -1 : 1;
        switch (position) {
            case 0:
                addPage(index + 1);
                break;
            case 1:
                removePage(index);
                break;
            // With left = 1 (opened from the left), entry 6 swaps with index + 1 and entry 8 with
            // index - 1; a panel opened from the right flips both.
            case 6:
                swapPages(index, index + left);
                break;
            case 8:
                swapPages(index, index - left);
                break;
            default:
                break;
        }
    }

    private void addPage(int index) {
        PopupContainer page = workspace.newPage();
        // The list and the container receive the page at the same index, so the two stay aligned.
        workspace.items.add(index, page);
        pageContainer.addView(page.getLayout(pageContainer), index);
        page.onShow();
        workspace.dirty = true;
        select(page);
        // Container positions start at 1 because position 0 is the empty place at the edge, so
        // list index i is page i + 1; a page inserted at 2 scrolls to page 3.
        pageContainer.scrollToPage(index + 1, true);
    }

    /**
     * The page slides up and the next one moves into its place. The last page stays, and so does
     * the page that holds the panel's only action bar, the way into edit mode.
     */
    private void removePage(int index) {
        if (workspace.items.size() < 2 || holdsOnlyActionBar(workspace.items.get(index))) {
            return;
        }
        View view = pageContainer.getChildAt(index);
        // other is the view of the next page, or null when the removed page is the last one.
        View other = index + 1 < pageContainer.getChildCount() ? pageContainer.getChildAt(index + 1) : null;
        // Runs from 0 to the distance between the two views' left edges; with no next page it runs
        // from 0 to 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, other == null ? 0 : view.getLeft() - other.getLeft());
        animator.addUpdateListener(new SlideOutUpdateListener(this, view, other));
        animator.addListener(new RemoveItemAnimListener(this, other, index));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                select(null);
            }
        });
        animator.setDuration(300);
        animator.start();
    }

    /**
     * True only when an ActionBar sits on the selected page and on no other page; it is false when
     * no page holds one or when another page holds one.
     */
    private boolean holdsOnlyActionBar(PopupContainer selected) {
        boolean found = false;
        for (PopupContainer page : workspace.items) {
            for (int i = 0; page.list != null && i < page.list.size(); i++) {
                if (page.list.get(i) instanceof ActionBar) {
                    if (page != selected) {
                        return false;
                    }
                    found = true;
                }
            }
        }
        return found;
    }

    /**
     * The selected page at index and its neighbour trade places; the view follows the page.
     */
    private void swapPages(int index, int neighbour) {
        // A swap past either end of the list does nothing.
        if (!isPageOccupied(neighbour)) {
            return;
        }
        View view1 = pageContainer.getChildAt(neighbour);
        View view2 = pageContainer.getChildAt(index);
        workspace.dragIndex = index;
        // Runs over the horizontal distance between the neighbour and the selected page.
        ValueAnimator animator = ValueAnimator.ofInt(0, view2.getLeft() - view1.getLeft());
        animator.addUpdateListener(new SwapAnimUpdateListener(this, view1, view2));
        animator.addListener(new SwapAnimListener(this, view1, view2));
        animator.setDuration(300);
        animator.start();
    }
}
