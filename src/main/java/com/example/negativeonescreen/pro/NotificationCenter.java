package com.example.negativeonescreen.pro;

/**
 * TODO(notifications): shows side messages.
 */
public final class NotificationCenter {
    private static NotificationCenter instance;

    public static NotificationCenter getInstance() {
        if (instance == null) {
            instance = new NotificationCenter();
        }
        return instance;
    }

    public final void show(NotificationInfo info) {
    }
}
