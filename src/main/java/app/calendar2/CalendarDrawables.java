package app.calendar2;

/** Drawable resource IDs. */
public final class CalendarDrawables {
  /**
   * Literal drawable ID; must match the built resource table.
   */
  public static final int calendar_bg_selector = 2131230998;
}
