/*
 * A ListItem with an added pinned flag; the constructor passes all four values straight to
 * ListItem.
 */
package com.example.negativeonescreen.pro;

public final class ActivityLaunchItem
        extends ListItem
{
    public boolean pinned;

    public ActivityLaunchItem(final int n, final String s, final String s2, final String s3) {
        super(n, s, s2, s3);
    }
}
