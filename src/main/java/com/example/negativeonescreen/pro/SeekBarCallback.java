package com.example.negativeonescreen.pro;

/**
 * Told by a slider when its value changes while dragged, and when the drag ends.
 */
public interface SeekBarCallback {
    void onProgressChanged(int progress);

    void onStopTracking();
}
