/*
 * Holds one calendar day cell. The date, day value, today flag and current-month flag are fixed at
 * construction. Selection, highlight, range, decoration and secondary-info state are mutable, and
 * callers update them through setters.
 */
package app.calendar2;

import java.util.Date;

/** Representation of a calendar cell */
public class MonthCellDescriptor {

  public final Date date;
  public final boolean currentMonth;
  public final boolean today;
  public final int value;

  public boolean selected;
  public boolean selectable;
  public boolean highlighted;

  /**
   * Fixed at construction as the opposite of the initial selectable value. No setter changes it,
   * and setSelectable consults it.
   */
  public boolean unselectable;

  /**
   * Starts from the constructor argument and changes only through setRangeState.
   */
  public RangeState rangeState;

  /**
   * Always starts false; only setDecorated changes it.
   */
  public boolean decorated;

  public boolean validSecondaryInfo;

  public final String secondaryInfo;

  /**
   * Every argument is stored as given; only unselectable and decorated are derived or defaulted.
   */
  public MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected,
                      boolean today, boolean highlighted, int value, RangeState rangeState,boolean validSecondaryInfo,String secondaryInfo) {
    this.date = date;
    this.currentMonth = currentMonth;
    this.selectable = selectable;
    this.highlighted = highlighted;
    this.selected = selected;
    this.today = today;
    this.value = value;
    this.rangeState = rangeState;
    this.validSecondaryInfo = validSecondaryInfo;
    this.secondaryInfo = secondaryInfo;
    // Derived before any setter runs, so a cell built unselectable stays that way for its
    // lifetime.
    this.unselectable = !selectable;
    this.decorated = false;
  }

  public Date getDate() {
    return date;
  }

  public RangeState getRangeState() {
    return rangeState;
  }

  public String getSecondaryInfo(){return secondaryInfo;}

  public int getValue() {
    return value;
  }

  public boolean isCurrentMonth() {
    return currentMonth;
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  public boolean isUnselectable() {
    return unselectable;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isDecorated() {
    return decorated;
  }

  public boolean isToday() {
    return today;
  }

  public boolean isValidSecondaryInfo(){return validSecondaryInfo;}

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
  }

  public void setRangeState(RangeState rangeState) {
    this.rangeState = rangeState;
  }

  public void setSelectable(boolean selectable) {
    // An unselectable cell ignores the argument: a cell built with selectable=false keeps
    // selectable false even after setSelectable(true). A cell built selectable can be toggled
    // freely in both directions.
    this.selectable = this.unselectable ? false : selectable;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setDecorated(boolean decorated) {
    this.decorated = decorated;
  }

  public void setValidSecondaryInfo(boolean validSecondaryInfo){this.validSecondaryInfo = validSecondaryInfo;}

  /**
   * Omits the decorated and unselectable flags.
   */
  @Override public String toString() {
    return "MonthCellDescriptor{"
        + "date=" + date
        + ", value=" + value
        + ", isCurrentMonth=" + currentMonth
        + ", isSelected=" + selected
        + ", isToday=" + today
        + ", isSelectable=" + selectable
        + ", isHighlighted=" + highlighted
        + ", rangeState=" + rangeState
        + ", isValidSecondaryInfo" + validSecondaryInfo
        + ", secondaryInfo" + secondaryInfo
        + '}';
  }


}
