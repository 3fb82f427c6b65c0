/*
 * Describes a shortcut by type code, name, data string, package name and icon URL. The shorter
 * constructors chain down to the four-argument one.
 */
package com.example.negativeonescreen.pro;

public final class ShortcutItem
{
    public String data;
    public String iconUrl;
    public String name;
    public String packageName;
    public int type;

    public ShortcutItem() {
        this(6, null);
    }

    /**
     * Leaves data and packageName null. The private overload with a byte parameter only gives the
     * chain a distinct signature.
     */
    public ShortcutItem(final int n, final String s) {
        this(n, s, (byte)0);
    }

    private ShortcutItem(final int n, final String s, final byte b) {
        this(n, s, null, null);
    }

    public ShortcutItem(final int type, final String name, final String data, final String packageName) {
        this.type = type;
        this.name = name;
        this.data = data;
        this.packageName = packageName;
    }
}
