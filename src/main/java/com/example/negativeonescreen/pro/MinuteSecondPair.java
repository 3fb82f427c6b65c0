/*
 * Serializable pair of minute and second values.
 */
package com.example.negativeonescreen.pro;

import java.io.Serializable;

public final class MinuteSecondPair implements Serializable {
    public int minute;
    public int second;

    public MinuteSecondPair(int minute, int second) {
        this.minute = minute;
        this.second = second;
    }

    /**
     * Two pairs count as equal when their minutes match; the second value is not compared.
     */
    @Override
    public final boolean equals(Object other) {
        return minute == ((MinuteSecondPair) other).minute;
    }
}
