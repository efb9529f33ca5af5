/*
 * Describes one calendar month. The month number, year and date are fixed at construction, while
 * the display label can be replaced through setLabel. toString omits the date.
 */
package app.calendar2;

import java.util.Date;

/** Representation of a calendar month */
public class MonthDescriptor {

  /**
   * The only mutable field; it is set at construction and by setLabel.
   */
  public String label;

  public final int month;

  public final int year;

  public final Date date;

  public MonthDescriptor(int month, int year, Date date, String label) {
    this.month = month;
    this.year = year;
    this.date = date;
    this.label = label;
  }

  public Date getDate() {
    return date;
  }

  public String getLabel() {
    return label;
  }

  public int getMonth() {
    return month;
  }

  public int getYear() {
    return year;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  @Override public String toString() {
    return "MonthDescriptor{"
        + "label='" + label + '\''
        + ", month=" + month
        + ", year=" + year
        + '}';
  }
}
