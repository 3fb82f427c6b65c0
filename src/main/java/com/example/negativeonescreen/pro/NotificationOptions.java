/*
 * Holds a priority value and on/off flags for notification behaviors such as sound, vibration,
 * light and badge.
 */
package com.example.negativeonescreen.pro;

public final class NotificationOptions
{
    public boolean autoCancel;
    public boolean badge;
    public int priority;
    public boolean light;
    public boolean ongoing;
    public boolean sound;
    public boolean vibrate;
}
