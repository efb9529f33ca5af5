/*
 * Captures exception stack traces, cut to 500 characters and URL-encoded, and appends them to the
 * shared DebugState.lastMessage. The log tag fields are filled by the static initializer through
 * initTags.
 */
package app.sensor;

import android.util.Log;

public class ErrorReporter {
    public static String logTag;
    public static String logPrefix;

    public static void appendError(Exception e) {
        try {
            // The length check comes before the append, so a single append can push the text past
            // 10000 characters. Any failure while appending is swallowed.
            if (DebugState.lastMessage.length() < 10000)
                DebugState.lastMessage = DebugState.lastMessage + "" + StringUtil2.urlEncode(stackTraceOf(e));
        } catch (Exception ex) {

        }
    }

    public static String stackTraceOf(Exception e) {
        String st = Log.getStackTraceString(e);
        return null != st && st.length() > 500 ? st.substring(0, 500) : st;
    }

    static {
        initTags(false);
    }

    public static void initTags(boolean disturbed) {
        // Passing true only repeats the same assignments, so the result is the same either way.
        if (disturbed) initTags(false);
        logTag = StringDecoder.decode(""); logPrefix = StringDecoder.decode("");
    }
}
