/*
 * Formats a byte count to one decimal, in G above 1073741824 bytes and otherwise in M, then a
 * blank line and the title.
 */
package com.example.negativeonescreen.pro;

public class SizeFormatter extends TextItem {
    protected static String formatSize(long sizeInBytes, String titleFormat) {
        StringBuilder builder = new StringBuilder();
        String fileName;
        // E.g. 1610612736 gives 1.5G, while exactly 1073741824 gives 1024.0M.
        if (sizeInBytes > 1073741824L) {
            fileName = "G";
            builder.append(Math.round(sizeInBytes / 1.07374182E9f * 10.0f) / 10.0d);
        } else {
            fileName = "M";
            builder.append(Math.round(sizeInBytes / 1048576.0f * 10.0f) / 10.0d);
        }
        return builder.append(fileName).append("\n\n").append(titleFormat).toString();
    }
}
