/*
 * Refers to a resource either by name alone (type 0) or by name and id (type 1). In the name-only
 * form id stays 0.
 */
package com.example.negativeonescreen.pro;

public final class ResourceRef
{
    public int id;
    public String name;
    public int type;

    public ResourceRef(final String name) {
        this.type = 0;
        this.name = name;
    }

    public ResourceRef(final String name, final int id) {
        this.type = 1;
        this.name = name;
        this.id = id;
    }
}
