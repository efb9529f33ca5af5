// Stands in for the app's fork of times-square's CalendarCellView (com.squareup:android-times-square
// 1.6.5 is served, the fork is not): the served cell's states and drawable states, which the served
// MonthView sets, plus the fork's secondary text and highlight icon views and its state getters
// under the renamed names the calendar decorators call (b..f).
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CalendarCellView extends FrameLayout {
  private static final int[] STATE_SELECTABLE = {R.attr.tsquare_state_selectable};
  private static final int[] STATE_CURRENT_MONTH = {R.attr.tsquare_state_current_month};
  private static final int[] STATE_TODAY = {R.attr.tsquare_state_today};
  private static final int[] STATE_HIGHLIGHTED = {R.attr.tsquare_state_highlighted};
  private static final int[] STATE_RANGE_FIRST = {R.attr.tsquare_state_range_first};
  private static final int[] STATE_RANGE_MIDDLE = {R.attr.tsquare_state_range_middle};
  private static final int[] STATE_RANGE_LAST = {R.attr.tsquare_state_range_last};

  private boolean isSelectable = false;
  private boolean isCurrentMonth = false;
  private boolean isToday = false;
  private boolean isHighlighted = false;
  private boolean isPermanentlyDisabled = false;
  private MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;
  private TextView dayOfMonthTextView;

  /** The fork's second line under the day number (a fare or a dash). */
  public TextView secondaryInfomationTextView;

  /** The fork's icon for a highlighted (best price) day. */
  public ImageView highlightIconImageView;

  public CalendarCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setSelectable(boolean isSelectable) {
    if (this.isSelectable != isSelectable) {
      this.isSelectable = isSelectable;
      refreshDrawableState();
    }
  }

  public void setCurrentMonth(boolean isCurrentMonth) {
    if (this.isCurrentMonth != isCurrentMonth) {
      this.isCurrentMonth = isCurrentMonth;
      refreshDrawableState();
    }
  }

  public void setToday(boolean isToday) {
    if (this.isToday != isToday) {
      this.isToday = isToday;
      refreshDrawableState();
    }
  }

  public void setRangeState(MonthCellDescriptor.RangeState rangeState) {
    if (this.rangeState != rangeState) {
      this.rangeState = rangeState;
      refreshDrawableState();
    }
  }

  public void setHighlighted(boolean isHighlighted) {
    if (this.isHighlighted != isHighlighted) {
      this.isHighlighted = isHighlighted;
      refreshDrawableState();
    }
  }

  public void setPermanentlyDisabled(boolean isPermanentlyDisabled) {
    this.isPermanentlyDisabled = isPermanentlyDisabled;
  }

  public boolean isCurrentMonth() {
    return isCurrentMonth;
  }

  public boolean isToday() {
    return isToday;
  }

  public boolean isSelectable() {
    return isSelectable;
  }

  /** The fork's isHighlighted. */
  public boolean b() {
    return isHighlighted;
  }

  /** The fork's isPermanentlyDisabled. */
  public boolean c() {
    return isPermanentlyDisabled;
  }

  /** The fork's isSelectable. */
  public boolean d() {
    return isSelectable;
  }

  /** The fork's range edge: the first or last day of a selected range. */
  public boolean e() {
    return rangeState == MonthCellDescriptor.RangeState.FIRST
        || rangeState == MonthCellDescriptor.RangeState.LAST;
  }

  /** The fork's isToday. */
  public boolean f() {
    return isToday;
  }

  public MonthCellDescriptor.RangeState getRangeState() {
    return rangeState;
  }

  @Override protected int[] onCreateDrawableState(int extraSpace) {
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);
    if (isSelectable) {
      mergeDrawableStates(drawableState, STATE_SELECTABLE);
    }
    if (isCurrentMonth) {
      mergeDrawableStates(drawableState, STATE_CURRENT_MONTH);
    }
    if (isToday) {
      mergeDrawableStates(drawableState, STATE_TODAY);
    }
    if (isHighlighted) {
      mergeDrawableStates(drawableState, STATE_HIGHLIGHTED);
    }
    if (rangeState == MonthCellDescriptor.RangeState.FIRST) {
      mergeDrawableStates(drawableState, STATE_RANGE_FIRST);
    } else if (rangeState == MonthCellDescriptor.RangeState.MIDDLE) {
      mergeDrawableStates(drawableState, STATE_RANGE_MIDDLE);
    } else if (rangeState == MonthCellDescriptor.RangeState.LAST) {
      mergeDrawableStates(drawableState, STATE_RANGE_LAST);
    }
    return drawableState;
  }

  public void setDayOfMonthTextView(TextView textView) {
    dayOfMonthTextView = textView;
  }

  public TextView getDayOfMonthTextView() {
    if (dayOfMonthTextView == null) {
      throw new IllegalStateException(
          "You have to setDayOfMonthTextView in your custom DayViewAdapter.");
    }
    return dayOfMonthTextView;
  }
}
