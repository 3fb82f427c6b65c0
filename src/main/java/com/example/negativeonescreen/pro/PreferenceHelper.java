package com.example.negativeonescreen.pro;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.example.xf.negativeonescreen.pro.application.MyAppliciation;

/**
 * The app's default preferences, which the settings screen writes.
 */
public final class PreferenceHelper {
    private PreferenceHelper() {
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyAppliciation.instance);
    }

    public static SharedPreferences.Editor edit() {
        return getPreferences().edit();
    }
}
