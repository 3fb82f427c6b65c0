/*
 * Holds one untyped list of objects and has no behaviour of its own.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import java.util.List;

public class Config {
    public List<Object> list;

    public Config() {
    }
}
