/*
 * Reduces DayViewAdapter to one method: the default makeCellView forwards each cell view to
 * decorate.
 */
package app.calendar2;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.DayViewAdapter;

public interface CellDecorator extends DayViewAdapter {
  void decorate(CalendarCellView cellView);

  @Override default void makeCellView(CalendarCellView cellView) {
    decorate(cellView);
  }
}
