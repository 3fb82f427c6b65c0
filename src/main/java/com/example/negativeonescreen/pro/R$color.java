package com.example.negativeonescreen.pro;

/**
 * Color ids use type byte 0x03. colorAccent is 0x7F030000, and
 * secondary_text_default_material_light is the last entry at index 12. These are handles, not ARGB
 * values, and are resolved through Resources.
 */
public final class R$color {
    public static final int colorAccent = 2130903040;
    public static final int colorDialogBg = 2130903041;
    public static final int colorHalfTransparentBlack = 2130903042;
    public static final int colorHalfTransparentWhite = 2130903043;
    public static final int colorIcon = 2130903044;
    public static final int colorPrefIcon = 2130903045;
    public static final int colorPrimary = 2130903046;
    public static final int colorPrimaryDark = 2130903047;
    public static final int colorSettingText = 2130903048;
    public static final int notification_action_color_filter = 2130903049;
    public static final int notification_icon_bg_color = 2130903050;
    public static final int ripple_material_light = 2130903051;
    public static final int secondary_text_default_material_light = 2130903052;

    public R$color() {
    }
}
