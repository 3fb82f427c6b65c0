package com.example.negativeonescreen.pro;

/**
 * This is the only integer id, type byte 0x07, index 0, so 2131165184 is 0x7F070000.
 * Resources.getInteger turns it into the stored number.
 */
public final class R$integer {
    public static final int status_bar_notification_info_maxnum = 2131165184;

    public R$integer() {
    }
}
