package app.calendar2;

/**
 * Represents the possible range states of an individual cell.
 */
public enum RangeState {
  /**
   * NONE marks a cell outside a range; FIRST, MIDDLE and LAST give its place within one.
   */
  NONE, FIRST, MIDDLE, LAST;

  public static RangeState[] all() {
    return new RangeState[] { NONE, FIRST, MIDDLE, LAST };
  }
}
