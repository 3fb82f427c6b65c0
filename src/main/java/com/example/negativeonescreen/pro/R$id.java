package com.example.negativeonescreen.pro;

/**
 * View ids use type byte 0x06, starting at 0x7F060000. There are 123 entries with indices 0 to
 * 122.
 */
public final class R$id {
    /**
     * Use these with View.setId and findViewById. One id may appear in many layouts, so a lookup
     * finds only the first match in the tree it searches. It returns null when no view there has
     * the id, so a view from another layout is never reached.
     */
    public static final int action_container = 2131099648;
    public static final int action_divider = 2131099649;
    public static final int action_image = 2131099650;
    public static final int action_text = 2131099651;
    public static final int actions = 2131099652;
    public static final int all = 2131099653;
    public static final int async = 2131099654;
    public static final int blocking = 2131099655;
    public static final int bottom = 2131099656;
    public static final int btn1 = 2131099657;
    public static final int btn2 = 2131099658;
    public static final int btn3 = 2131099659;
    public static final int center = 2131099660;
    public static final int center_horizontal = 2131099661;
    public static final int center_vertical = 2131099662;
    public static final int chronometer = 2131099663;
    public static final int clip_horizontal = 2131099664;
    public static final int clip_vertical = 2131099665;
    public static final int color = 2131099666;
    public static final int color_plate = 2131099667;
    public static final int container = 2131099668;
    public static final int crop_view = 2131099669;
    public static final int divider = 2131099670;
    public static final int end = 2131099671;
    public static final int et_bottom = 2131099672;
    public static final int et_color_code = 2131099673;
    public static final int et_data1 = 2131099674;
    public static final int et_data2 = 2131099675;
    public static final int et_left = 2131099676;
    public static final int et_name = 2131099677;
    public static final int et_right = 2131099678;
    public static final int et_top = 2131099679;
    public static final int et_value = 2131099680;
    public static final int fill = 2131099681;
    public static final int fill_horizontal = 2131099682;
    public static final int fill_vertical = 2131099683;
    public static final int forever = 2131099684;
    public static final int icon = 2131099685;
    public static final int icon_group = 2131099686;
    public static final int info = 2131099687;
    public static final int italic = 2131099688;
    public static final int item_touch_helper_previous_elevation = 2131099689;
    public static final int iv_add = 2131099690;
    public static final int iv_alpha = 2131099691;
    public static final int iv_alpha_cursor = 2131099692;
    public static final int iv_as = 2131099693;
    public static final int iv_device_manager = 2131099694;
    public static final int iv_dont_disturb = 2131099695;
    public static final int iv_hue = 2131099696;
    public static final int iv_hue_cursor = 2131099697;
    public static final int iv_icon = 2131099698;
    public static final int iv_ignore_battery_optimizations = 2131099699;
    public static final int iv_image = 2131099700;
    public static final int iv_more = 2131099701;
    public static final int iv_plate_cursor = 2131099702;
    public static final int iv_storage = 2131099703;
    public static final int iv_sub = 2131099704;
    public static final int iv_system_setting = 2131099705;
    public static final int iv_toast_in_background = 2131099706;
    public static final int iv_usage_info = 2131099707;
    public static final int iv_window = 2131099708;
    public static final int left = 2131099709;
    public static final int line1 = 2131099710;
    public static final int line3 = 2131099711;
    public static final int ll_operate1 = 2131099712;
    public static final int ll_operate2 = 2131099713;
    public static final int ll_sub_permission = 2131099714;
    public static final int ll_switch = 2131099715;
    public static final int none = 2131099716;
    public static final int normal = 2131099717;
    public static final int notification_background = 2131099718;
    public static final int notification_main_column = 2131099719;
    public static final int notification_main_column_container = 2131099720;
    public static final int paint_view = 2131099721;
    public static final int pb_loading = 2131099722;
    public static final int rb_select = 2131099723;
    public static final int right = 2131099724;
    public static final int right_icon = 2131099725;
    public static final int right_side = 2131099726;
    public static final int rv_common = 2131099727;
    public static final int seekbar = 2131099728;
    public static final int start = 2131099729;
    public static final int switcher = 2131099730;
    /**
     * Any id in this class can serve as a key for View.setTag(int, Object). That method rejects
     * keys whose top byte is below 2, and package byte 0x7F passes. Two tags stored under the same
     * key overwrite each other, so each key should stay unique among the tag users of a view.
     */
    public static final int tag_transition_group = 2131099731;
    public static final int tag_unhandled_key_event_manager = 2131099732;
    public static final int tag_unhandled_key_listeners = 2131099733;
    public static final int text = 2131099734;
    public static final int text2 = 2131099735;
    public static final int time = 2131099736;
    public static final int title = 2131099737;
    public static final int top = 2131099738;
    public static final int tv_activity_count = 2131099739;
    public static final int tv_activity_name = 2131099740;
    public static final int tv_advance_version = 2131099741;
    public static final int tv_app_name = 2131099742;
    public static final int tv_app_version = 2131099743;
    public static final int tv_as = 2131099744;
    public static final int tv_cancle = 2131099745;
    public static final int tv_crop = 2131099746;
    public static final int tv_date = 2131099747;
    public static final int tv_device_manager = 2131099748;
    public static final int tv_dont_disturb = 2131099749;
    public static final int tv_finish = 2131099750;
    public static final int tv_ignore_battery_optimizations = 2131099751;
    public static final int tv_label = 2131099752;
    public static final int tv_message = 2131099753;
    public static final int tv_name = 2131099754;
    public static final int tv_ok = 2131099755;
    public static final int tv_paint = 2131099756;
    public static final int tv_read = 2131099757;
    public static final int tv_save = 2131099758;
    public static final int tv_select = 2131099759;
    public static final int tv_share = 2131099760;
    public static final int tv_source = 2131099761;
    public static final int tv_storage = 2131099762;
    public static final int tv_summary = 2131099763;
    public static final int tv_system_setting = 2131099764;
    public static final int tv_title = 2131099765;
    public static final int tv_toast_in_background = 2131099766;
    public static final int tv_usage_info = 2131099767;
    public static final int tv_window = 2131099768;
    public static final int v_new_color = 2131099769;
    public static final int v_overlay = 2131099770;

    public R$id() {
    }
}
