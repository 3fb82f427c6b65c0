package com.example.negativeonescreen.pro;

import android.preference.PreferenceActivity;

/**
 * The settings screen's base: a PreferenceActivity.
 */
public abstract class SettingsBaseActivity extends PreferenceActivity {
}
