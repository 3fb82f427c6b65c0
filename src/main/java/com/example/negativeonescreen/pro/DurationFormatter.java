/*
 * Formats a millisecond duration as at most two labelled units, then a blank line and the title.
 */
package com.example.negativeonescreen.pro;

public class DurationFormatter extends TextItem {
    protected final String formatDuration(long duration, String titleFormat) {
        StringBuilder builder = new StringBuilder();
        int[] values = new int[6];
        long[] units = {31536000000L, 2678400000L, 604800000, 86400000, 3600000, 60000};
        int[] unitTypes = {R.string.label_year_sec, R.string.label_month_sec, R.string.label_week_sec, R.string.label_day_sec, R.string.label_hour_sec, R.string.label_minute_sec};
        int i = 0;
        int count = 0;
        // Divides by each unit from largest to smallest, appends each non-zero count and subtracts
        // it, and stops at the second count. E.g. 90061000 ms gives 1 day, leaving 3661000, then 1
        // hour. Under a minute, nothing is appended.
        while (i < 6) {
            values[i] = (int) (duration / units[i]);
            if (values[i] > 0) {
                builder.append(values[i]);
                builder.append(getString(unitTypes[i]));
                duration -= units[i] * ((long) values[i]);
                count++;
            }
            if (count == 2) {
                break;
            }
            i++;
        }
        builder.append("\n\n");
        builder.append(titleFormat);
        return builder.toString();
    }
}
