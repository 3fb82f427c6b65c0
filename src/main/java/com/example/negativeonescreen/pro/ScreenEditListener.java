package com.example.negativeonescreen.pro;

/**
 * Told by a free-placement layout when an item is raised to the top or gets new bounds, by list
 * index. Returns false when the container holds no items.
 */
public interface ScreenEditListener {
    boolean moveItem(int index);

    boolean updateBounds(int index, int x, int y, int width, int height);
}
