/*
 * Holds a shared last-message string and log tag, both set when the class loads; reset() logs once
 * and clears the message back to empty.
 */
package app.sensor;

public class DebugState {
    public static String lastMessage;
    public static String logTag;

    public static void reset() {
        Logger2.info(AppConfig.decrypt(""), AppConfig.decrypt(""));
        lastMessage = "";
    }

    static {
        lastMessage = "";
        logTag = AppConfig.decrypt("");
    }
}
