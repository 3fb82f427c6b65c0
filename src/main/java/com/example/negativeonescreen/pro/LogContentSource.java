/*
 * Gives a log dialog its text by turning the shared StringBuilder into a string on each getText
 * call.
 */
package com.example.negativeonescreen.pro;

final class LogContentSource implements TextSource {
    final StringBuilder logBuilder;
    final SettingsActivity activity;

    LogContentSource(SettingsActivity activity, StringBuilder stringBuilder) {
        this.activity = activity;
        logBuilder = stringBuilder;
    }

    @Override
    public final CharSequence getText() {
        return logBuilder.toString();
    }
}
