package com.example.negativeonescreen.pro;

/**
 * Attribute ids use type byte 0x02, so alpha is 0x7F020000 and ttcIndex is index 36 (0x24).
 */
public final class R$attr {
    /**
     * Indices follow the ASCII order of the names. That is why layoutManager (22) comes before
     * layout_anchor (23): 'M' sorts before '_'. Do not compute one attribute id from another,
     * because the offset holds only while no name sorts between them.
     */
    public static final int alpha = 2130837504;
    public static final int coordinatorLayoutStyle = 2130837505;
    public static final int defaultUnit = 2130837506;
    public static final int defaultValue = 2130837507;
    public static final int entries = 2130837508;
    public static final int entryValues = 2130837509;
    public static final int fastScrollEnabled = 2130837510;
    public static final int fastScrollHorizontalThumbDrawable = 2130837511;
    public static final int fastScrollHorizontalTrackDrawable = 2130837512;
    public static final int fastScrollVerticalThumbDrawable = 2130837513;
    public static final int fastScrollVerticalTrackDrawable = 2130837514;
    public static final int font = 2130837515;
    public static final int fontProviderAuthority = 2130837516;
    public static final int fontProviderCerts = 2130837517;
    public static final int fontProviderFetchStrategy = 2130837518;
    public static final int fontProviderFetchTimeout = 2130837519;
    public static final int fontProviderPackage = 2130837520;
    public static final int fontProviderQuery = 2130837521;
    public static final int fontStyle = 2130837522;
    public static final int fontVariationSettings = 2130837523;
    public static final int fontWeight = 2130837524;
    public static final int keylines = 2130837525;
    public static final int layoutManager = 2130837526;
    public static final int layout_anchor = 2130837527;
    public static final int layout_anchorGravity = 2130837528;
    public static final int layout_behavior = 2130837529;
    public static final int layout_dodgeInsetEdges = 2130837530;
    public static final int layout_insetEdge = 2130837531;
    public static final int layout_keyline = 2130837532;
    public static final int maxValue = 2130837533;
    public static final int minValue = 2130837534;
    public static final int reverseLayout = 2130837535;
    public static final int showDivider = 2130837536;
    public static final int spanCount = 2130837537;
    public static final int stackFromEnd = 2130837538;
    public static final int statusBarBackground = 2130837539;
    public static final int ttcIndex = 2130837540;

    public R$attr() {
    }
}
