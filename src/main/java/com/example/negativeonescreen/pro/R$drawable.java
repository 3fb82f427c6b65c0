package com.example.negativeonescreen.pro;

/**
 * Drawable ids use type byte 0x05, starting at 0x7F050000. There are 111 entries with indices 0 to
 * 110.
 */
public final class R$drawable {
    /**
     * These are public static final int compile-time constants, so Java copies each value into
     * every class that references it. A changed value reaches a caller only when that caller is
     * compiled again. Resolve an id through Resources or ContextCompat.getDrawable to get a
     * Drawable.
     */
    public static final int about = 2131034112;
    public static final int activity = 2131034113;
    public static final int adapt = 2131034114;
    public static final int add_dark = 2131034115;
    public static final int add_light = 2131034116;
    public static final int advance = 2131034117;
    public static final int alpha_bottom_drawable = 2131034118;
    public static final int animation = 2131034119;
    public static final int app = 2131034120;
    public static final int app_drawer = 2131034121;
    public static final int arrow_left = 2131034122;
    /**
     * Each _disable/_enable pair is two separate ids, as_disable at index 11 and as_enable at 12.
     * Pick between them with both constants, never by adding 1, since the gap of one lasts only
     * while no name sorts between them.
     */
    public static final int as_disable = 2131034123;
    public static final int as_enable = 2131034124;
    public static final int back = 2131034125;
    public static final int backup = 2131034126;
    public static final int battery_bar = 2131034127;
    public static final int brightness_bar = 2131034128;
    public static final int close_nos = 2131034129;
    public static final int close_title = 2131034130;
    public static final int contact = 2131034131;
    /**
     * The same name can exist under another type with an unrelated id. contact here is 2131034131,
     * while the mipmap contact is 2131296262, so the class a name is taken from decides which
     * image loads.
     */
    public static final int content = 2131034132;
    public static final int corner = 2131034133;
    public static final int delete = 2131034134;
    public static final int device_manager_disable = 2131034135;
    public static final int device_manager_enable = 2131034136;
    public static final int dir = 2131034137;
    public static final int dont_disturb_disable = 2131034138;
    public static final int dont_disturb_enable = 2131034139;
    public static final int down = 2131034140;
    public static final int edit = 2131034141;
    public static final int empty = 2131034142;
    public static final int extend = 2131034143;
    public static final int eye = 2131034144;
    public static final int feedback = 2131034145;
    public static final int file = 2131034146;
    public static final int folder = 2131034147;
    public static final int free_mode = 2131034148;
    public static final int go = 2131034149;
    public static final int h = 2131034150;
    public static final int height = 2131034151;
    public static final int help = 2131034152;
    public static final int hide = 2131034153;
    public static final int highest_level = 2131034154;
    public static final int igonre_battery_optimizations_disable = 2131034155;
    public static final int igonre_battery_optimizations_enable = 2131034156;
    public static final int image = 2131034157;
    public static final int image_cube = 2131034158;
    public static final int indicator_right = 2131034159;
    public static final int inset = 2131034160;
    public static final int landscaps = 2131034161;
    public static final int lauout = 2131034162;
    public static final int list_divider = 2131034163;
    public static final int log = 2131034164;
    public static final int margin = 2131034165;
    public static final int message_bg_left = 2131034166;
    public static final int message_bg_right = 2131034167;
    public static final int note = 2131034168;
    public static final int notification = 2131034169;
    public static final int notification_action_background = 2131034170;
    public static final int notification_bg = 2131034171;
    public static final int notification_bg_low = 2131034172;
    public static final int notification_bg_low_normal = 2131034173;
    public static final int notification_bg_low_pressed = 2131034174;
    public static final int notification_bg_normal = 2131034175;
    public static final int notification_bg_normal_pressed = 2131034176;
    public static final int notification_icon_background = 2131034177;
    public static final int notification_template_icon_bg = 2131034178;
    public static final int notification_template_icon_low_bg = 2131034179;
    public static final int notification_tile_bg = 2131034180;
    public static final int notify_panel_notification_icon_bg = 2131034181;
    public static final int one_sentence = 2131034182;
    public static final int operation = 2131034183;
    public static final int other = 2131034184;
    public static final int permission_disable_bg = 2131034185;
    public static final int permission_enable_bg = 2131034186;
    public static final int position = 2131034187;
    public static final int qq = 2131034188;
    public static final int recent = 2131034189;
    public static final int reset = 2131034190;
    public static final int restore = 2131034191;
    public static final int root = 2131034192;
    public static final int rotate = 2131034193;
    public static final int sb = 2131034194;
    public static final int scenario_mode = 2131034195;
    public static final int share = 2131034196;
    public static final int shell = 2131034197;
    public static final int storage_disable = 2131034198;
    public static final int storage_enable = 2131034199;
    public static final int sub = 2131034200;
    public static final int swap_left = 2131034201;
    public static final int swap_right = 2131034202;
    public static final int switcher = 2131034203;
    public static final int system_setting_disable = 2131034204;
    public static final int system_setting_enable = 2131034205;
    public static final int text_color = 2131034206;
    public static final int theme = 2131034207;
    public static final int title = 2131034208;
    public static final int toast_bg = 2131034209;
    public static final int toast_in_background_disable = 2131034210;
    public static final int up = 2131034211;
    public static final int usage_info_disable = 2131034212;
    public static final int usage_info_enable = 2131034213;
    public static final int verify_code = 2131034214;
    public static final int vip = 2131034215;
    public static final int volume_bar = 2131034216;
    public static final int w = 2131034217;
    public static final int website = 2131034218;
    public static final int window_disable = 2131034219;
    public static final int window_enable = 2131034220;
    public static final int x = 2131034221;
    public static final int y = 2131034222;

    public R$drawable() {
    }
}
