package app.calendar2;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;

import java.util.Date;

/**
 * An interface you can implement to handle day clicks.
 */
public interface DayClickListener extends CalendarCellDecorator {
  /**
   * Called with the clicked cell view and the day it shows.
   */
  public void onDayClick(CalendarCellView view, Date day);

  @Override default void decorate(CalendarCellView view, Date day) {
    onDayClick(view, day);
  }
}
