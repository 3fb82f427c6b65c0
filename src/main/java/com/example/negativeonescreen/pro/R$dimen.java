package com.example.negativeonescreen.pro;

/**
 * Dimension ids use type byte 0x04, starting at 0x7F040000. There are 28 entries, indices 0 to 27,
 * ending with notification_top_pad_large_text.
 */
public final class R$dimen {
    /**
     * These ints are lookup keys, not sizes. Resources.getDimensionPixelSize converts the resource
     * to pixels for the current display density, so the same id yields different pixel counts on
     * different screens.
     */
    public static final int compat_button_inset_horizontal_material = 2130968576;
    public static final int compat_button_inset_vertical_material = 2130968577;
    public static final int compat_button_padding_horizontal_material = 2130968578;
    public static final int compat_button_padding_vertical_material = 2130968579;
    public static final int compat_control_corner_material = 2130968580;
    public static final int compat_notification_large_icon_max_height = 2130968581;
    public static final int compat_notification_large_icon_max_width = 2130968582;
    public static final int fastscroll_default_thickness = 2130968583;
    public static final int fastscroll_margin = 2130968584;
    public static final int fastscroll_minimum_range = 2130968585;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2130968586;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2130968587;
    public static final int item_touch_helper_swipe_escape_velocity = 2130968588;
    public static final int notification_action_icon_size = 2130968589;
    public static final int notification_action_text_size = 2130968590;
    public static final int notification_big_circle_margin = 2130968591;
    public static final int notification_content_margin_start = 2130968592;
    public static final int notification_large_icon_height = 2130968593;
    public static final int notification_large_icon_width = 2130968594;
    public static final int notification_main_column_padding_top = 2130968595;
    public static final int notification_media_narrow_margin = 2130968596;
    public static final int notification_right_icon_size = 2130968597;
    public static final int notification_right_side_padding_top = 2130968598;
    public static final int notification_small_icon_background_padding = 2130968599;
    public static final int notification_small_icon_size_as_large = 2130968600;
    public static final int notification_subtext_size = 2130968601;
    public static final int notification_top_pad = 2130968602;
    public static final int notification_top_pad_large_text = 2130968603;

    public R$dimen() {
    }
}
