package app.calendar2;

/** Logging is disabled; these methods do nothing. */
public final class DebugLog {

  /**
   * Does nothing; callers still build and evaluate the arguments.
   */
  public static void log(String msg) {
  }

  public static void logFormat(String msg, Object... format) {
  }
}
