/*
 * Base entry holding a type code, name, package name and activity name. The three-argument
 * constructor sets type to 0.
 */
package com.example.negativeonescreen.pro;

public class ListItem {
    public String activityName;
    public String name;
    public String packageName;
    public int type;

    public ListItem() {
    }

    public ListItem(int type, String name, String packageName, String activityName) {
        this.type = type;
        this.name = name;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public ListItem(String name, String packageName, String activityName) {
        this(0, name, packageName, activityName);
    }

    /**
     * Equality uses only packageName, so an entry with a null package equals nothing. The argument
     * must be a ListItem for the cast.
     */
    @Override
    public boolean equals(Object obj) {
        return packageName != null && packageName.equals(((ListItem) obj).packageName);
    }
}
