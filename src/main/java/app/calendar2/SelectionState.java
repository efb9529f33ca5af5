package app.calendar2;

/** Represents the possible selection states of a date range */
public enum SelectionState {
  EMPTY, START_SELECTED, ALL_SELECTED;

  /**
   * Same constants in declaration order, in a new array each call.
   */
  public static SelectionState[] all() {
    return new SelectionState[]{ EMPTY, START_SELECTED, ALL_SELECTED };
  }
}
