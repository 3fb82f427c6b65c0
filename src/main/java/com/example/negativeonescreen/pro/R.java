package com.example.negativeonescreen.pro;

public final class R {
    public R() {
    }
}
