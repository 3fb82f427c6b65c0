/*
 * Abstract accessibility service base. Its static field lets other classes reach the running
 * service without being handed a reference.
 */
package com.example.negativeonescreen.pro;

import android.accessibilityservice.AccessibilityService;

/**
 * The accessibility service base. instance is the running service, or null while it is stopped;
 * AccessibilityHolder.instance is this same field.
 */
public abstract class BaseAccessibilityService extends AccessibilityService {
    public static AccessibilityHolder instance;
}
