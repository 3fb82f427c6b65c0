/*
 * A ListItem that adds exported and pinned flags and an optional list of child LaunchItems.
 */
package com.example.negativeonescreen.pro;

import java.util.List;

public final class LaunchItem extends ListItem
{
    public boolean exported;
    public boolean pinned;
    public List<LaunchItem> children;

    public LaunchItem() {
    }

    /**
     * Name-only entry with type 1 and a null package and activity.
     */
    public LaunchItem(String s) {
        super(1, s, null, null);
    }
}
