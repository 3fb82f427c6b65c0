/*
 * Mutable record of one notification's content intent, icons, title, message, source package,
 * timestamp and display duration.
 */
package com.example.negativeonescreen.pro;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public final class NotificationInfo
{
    public PendingIntent contentIntent;
    public Icon icon;
    public Bitmap largeIcon;
    public String message;
    public String packageName;
    public String title;
    public long timestamp;
    /**
     * How long a side message stays, in milliseconds.
     */
    public int duration;
}
