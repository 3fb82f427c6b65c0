/*
 * The default method hands every implementer the running service reference, which is null while
 * the service is stopped.
 */
package com.example.negativeonescreen.pro;

/**
 * What an icon or any other item reaches through its host: the running service, which closes the
 * panel and carries the panel-wide switches.
 */
public interface IconHost {
    default AccessibilityHolder getSettings() {
        return AccessibilityHolder.instance;
    }
}
