package com.example.negativeonescreen.pro;

/**
 * Array ids use type byte 0x01 in package 0x7F. 2130771968 is 0x7F010000, and the low 16 bits are
 * the entry index: activity_pick_options is 0 and update_period_values is 21 (0x15). Each value
 * must match its position in the packaged resource table.
 */
public final class R$array {
    public static final int activity_pick_options = 2130771968;
    public static final int animation_entries = 2130771969;
    public static final int animation_values = 2130771970;
    public static final int click_icon_behavior_entries = 2130771971;
    public static final int click_icon_behavior_values = 2130771972;
    public static final int config_long_press_options = 2130771973;
    public static final int default_show_position_entries = 2130771974;
    public static final int default_show_position_values = 2130771975;
    public static final int free_screen_item_extra_edit_options = 2130771976;
    public static final int gesture_entries = 2130771977;
    public static final int gesture_values = 2130771978;
    public static final int remind_way_entries = 2130771979;
    public static final int remind_way_values = 2130771980;
    public static final int scenario_mode_options = 2130771981;
    public static final int screen_item_edit_options = 2130771982;
    public static final int screen_type_options = 2130771983;
    public static final int trigger_position_entries = 2130771984;
    public static final int trigger_position_values = 2130771985;
    public static final int trigger_way_entries = 2130771986;
    public static final int trigger_way_values = 2130771987;
    public static final int update_period_entries = 2130771988;
    public static final int update_period_values = 2130771989;

    public R$array() {
    }
}
