package app.calendar2;

/** Represents the start/end of any range */
public enum RangeEndpoint {
  START, END;

  /**
   * Returns a new array on each call, so callers may change it.
   */
  public static RangeEndpoint[] all() {
    return new RangeEndpoint[]{ START, END };
  }
}
