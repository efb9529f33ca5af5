package app.calendar2;

import com.squareup.timessquare.CalendarCellView;

/**
 * Hook for customising a cell view, for example by adding children.
 */
public interface CellDecorator {
  void decorate(CalendarCellView cellView);
}
