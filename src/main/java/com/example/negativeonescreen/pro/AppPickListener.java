/*
 * Callback that delivers the launch item chosen in a picker screen.
 */
package com.example.negativeonescreen.pro;

/**
 * Receives the app or activity picked in an AppListScreen.
 */
public interface AppPickListener {
    void onAppPicked(LaunchItem item);
}
