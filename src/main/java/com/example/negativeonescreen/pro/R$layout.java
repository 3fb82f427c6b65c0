package com.example.negativeonescreen.pro;

/**
 * Layout ids use type byte 0x08, starting at 0x7F080000. There are 48 entries with indices 0 to
 * 47.
 */
public final class R$layout {
    /**
     * Pass these ids to LayoutInflater.inflate or setContentView. If you inflate with a null
     * parent, the root's layout_ attributes are dropped. If you give a parent with attachToRoot
     * false, those attributes are applied without adding the view to the parent.
     */
    public static final int about_header_layout = 2131230720;
    public static final int actionbar_layout = 2131230721;
    public static final int activity_item_layout = 2131230722;
    public static final int activity_title_layout = 2131230723;
    public static final int appwidget_item_layout = 2131230724;
    public static final int base_list_picker_layout = 2131230725;
    public static final int brightness_setting_layout = 2131230726;
    public static final int broken_appwidget_layout = 2131230727;
    public static final int color_picker_layout = 2131230728;
    public static final int config_item_layout = 2131230729;
    public static final int config_layout = 2131230730;
    public static final int file_item_layout = 2131230731;
    public static final int guide_layout = 2131230732;
    public static final int help_layout = 2131230733;
    public static final int icon_text_item_edit_layout = 2131230734;
    public static final int icon_text_item_layout = 2131230735;
    public static final int icon_text_item_pick_layout = 2131230736;
    public static final int margin_edit_layout = 2131230737;
    public static final int message_item_layout = 2131230738;
    public static final int nos_menu_item_layout = 2131230739;
    public static final int nositem_menu_item_layout = 2131230740;
    public static final int notification_action = 2131230741;
    public static final int notification_action_tombstone = 2131230742;
    public static final int notification_template_custom_big = 2131230743;
    public static final int notification_template_icon_group = 2131230744;
    public static final int notification_template_part_chronometer = 2131230745;
    public static final int notification_template_part_time = 2131230746;
    public static final int permission_layout = 2131230747;
    public static final int popup_dialog_layout = 2131230748;
    public static final int popup_list_item_layout = 2131230749;
    public static final int pref_category_layout = 2131230750;
    public static final int pref_color_layout = 2131230751;
    public static final int pref_icon_layout = 2131230752;
    public static final int pref_layout = 2131230753;
    public static final int pref_seek_fine_turn_layout = 2131230754;
    public static final int pref_seek_layout = 2131230755;
    public static final int pref_switch_layout = 2131230756;
    public static final int recyclerview_layout = 2131230757;
    public static final int rss_item_layout = 2131230758;
    public static final int rss_layout = 2131230759;
    public static final int scenario_mode_app_layout = 2131230760;
    public static final int scenario_mode_config_layout = 2131230761;
    public static final int scenario_mode_option_layout = 2131230762;
    public static final int screen_shot_layout = 2131230763;
    public static final int single_choice_item_layout = 2131230764;
    public static final int special_apps_category_layout = 2131230765;
    public static final int special_apps_pref_layout = 2131230766;
    public static final int state_layout = 2131230767;

    public R$layout() {
    }
}
