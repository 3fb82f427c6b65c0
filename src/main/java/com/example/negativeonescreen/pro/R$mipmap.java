package com.example.negativeonescreen.pro;

/**
 * Mipmap ids use type byte 0x09, starting at 0x7F090000. There are 44 entries with indices 0 to
 * 43.
 */
public final class R$mipmap {
    public static final int add = 2131296256;
    public static final int add_volumn = 2131296257;
    public static final int airplane_mode = 2131296258;
    public static final int alpha_bottom = 2131296259;
    public static final int auto_brightness = 2131296260;
    public static final int bluetooth = 2131296261;
    /**
     * contact, file, sb and website also exist in R$drawable under different ids. The type byte
     * (0x09 here, 0x05 there) keeps them apart, so swapping the class changes which resource is
     * loaded.
     */
    public static final int contact = 2131296262;
    public static final int copy = 2131296263;
    public static final int default_icon = 2131296264;
    public static final int direction_lock = 2131296265;
    public static final int eye_protection = 2131296266;
    public static final int file = 2131296267;
    public static final int flag = 2131296268;
    public static final int fullscreen_mode = 2131296269;
    public static final int gps = 2131296270;
    public static final int hot_point = 2131296271;
    public static final int hue_list = 2131296272;
    public static final int huihuaweijian = 2131296273;
    /**
     * Launcher icons are four separate entries, indices 18 to 21. Each must keep its own id,
     * because the round and foreground/background variants are looked up independently.
     */
    public static final int ic_launcher = 2131296274;
    public static final int ic_launcher_background = 2131296275;
    public static final int ic_launcher_foreground = 2131296276;
    public static final int ic_launcher_round = 2131296277;
    public static final int img_plate_cursor = 2131296278;
    public static final int keep_landscape = 2131296279;
    public static final int keep_portrait = 2131296280;
    public static final int keep_screen_on = 2131296281;
    public static final int last_one = 2131296282;
    public static final int lock_screen = 2131296283;
    public static final int next_one = 2131296284;
    public static final int nfc = 2131296285;
    public static final int play = 2131296286;
    public static final int reduce_volumn = 2131296287;
    public static final int sb = 2131296288;
    public static final int screenshot = 2131296289;
    public static final int shell = 2131296290;
    public static final int silent = 2131296291;
    public static final int split_screen = 2131296292;
    public static final int torch = 2131296293;
    public static final int traffic = 2131296294;
    public static final int viberate = 2131296295;
    public static final int voice_assist = 2131296296;
    public static final int website = 2131296297;
    public static final int wifi = 2131296298;
    public static final int zhifuxia = 2131296299;

    public R$mipmap() {
    }
}
