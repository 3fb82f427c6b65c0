package com.example.xf.negativeonescreen.pro;

import com.example.negativeonescreen.pro.AccessibilityHolder;

/**
 * The accessibility service the manifest declares. It is also started directly when the
 * "to_as" preference is off.
 */
public final class OverlayService extends AccessibilityHolder {
}
