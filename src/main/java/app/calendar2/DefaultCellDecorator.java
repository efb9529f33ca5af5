package app.calendar2;

import android.view.ContextThemeWrapper;
import android.widget.TextView;

import com.squareup.timessquare.CalendarCellView;

public class DefaultCellDecorator implements CellDecorator {
  /** Create a day-of-month text view that duplicates the parent state, and attach it. */
  @Override public void decorate(final CalendarCellView cellView) {
    TextView dayOfMonthTextView = new TextView(new ContextThemeWrapper(cellView.getContext(),
        CalendarStyles.CalendarCell_CalendarDate));
    // Lets the text take the cell's drawable states, so state-based colours apply.
    dayOfMonthTextView.setDuplicateParentStateEnabled(true);
    cellView.addView(dayOfMonthTextView);
    // Registered so the cell can later set this view's text.
    cellView.setDayOfMonthTextView(dayOfMonthTextView);
  }
}
