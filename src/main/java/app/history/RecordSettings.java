/*
 * Reads and writes recording preferences through PrefsHelper under fixed string keys: a history
 * list plus countdown, touch display, starting delay and video percentage settings. The setting
 * getters each pass their own default for when nothing is stored: true, true, 0 and 100.
 * saveSettings writes all four settings in one call.
 */
package app.history;

import android.content.Context;

import app.resources.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;

public final class RecordSettings {

    public static void addHistoryEntry(Context context, String entry) {
        PrefsHelper.addToStringSet(context, "record-history", entry);
    }

    public static String getLastHistoryEntry(Context context) {
        ArrayList<String> entries = getHistoryEntries(context);
        // Entries are in sorted order, so the last one is the lexicographically greatest, which
        // need not be the most recently added. The result is null when no history is stored.
        return entries.isEmpty() ? null : entries.get(entries.size() - 1);
    }

    public static ArrayList<String> getHistoryEntries(Context context) {
        // Sorted copy, so the stored list is left as it is
        ArrayList<String> entries = new ArrayList<>(PrefsHelper.getStringSet2(context, "record-history", new ArrayList<>()));
        // Collections.sort uses natural String order, which is case-sensitive and compares char
        // values, so "B" sorts before "a".
        Collections.sort(entries);
        return entries;
    }

    public static boolean isShowCountdown(Context context) {
        return PrefsHelper.getBooleanOrDefault(context, "show-countdown", true);
    }

    public static boolean isShowTouches(Context context) {
        return PrefsHelper.getBooleanOrDefault(context, "show-touches", true);
    }

    public static int getStartingDelay(Context context) {
        return PrefsHelper.getInt2(context, "starting-delay", 0);
    }

    public static int getVideoPercentage(Context context) {
        return PrefsHelper.getInt2(context, "video-percentage", 100);
    }

    public static void saveSettings(Context context, boolean showTouch, int videoPercentage, int startingDelay,
                                    boolean showCountDown) {
        PrefsHelper.putBoolean2(context, "show-touches", showTouch);
        PrefsHelper.putBoolean2(context, "show-countdown", showCountDown);
        PrefsHelper.putInt2(context, "video-percentage", videoPercentage);
        PrefsHelper.putInt2(context, "starting-delay", startingDelay);
    }
}
