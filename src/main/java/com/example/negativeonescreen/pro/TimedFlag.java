package com.example.negativeonescreen.pro;

/**
 * Pairs an enabled flag with a long time value, both set together at construction.
 */
public final class TimedFlag
{
    public boolean enabled;
    public long time;

    public TimedFlag(final boolean enabled, final long time) {
        this.enabled = enabled;
        this.time = time;
    }
}
