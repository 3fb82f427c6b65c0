package com.example.negativeonescreen.pro;

import android.app.Activity;

/**
 * TODO(pickers)
 */
public class ScreenshotActivity extends Activity {
}
