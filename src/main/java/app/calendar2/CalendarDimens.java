/*
 * Holds dimension resource IDs as int constants for calendar paddings, margins, text sizes and
 * spacing; the values are not one contiguous run.
 */
package app.calendar2;

public final class CalendarDimens {
    public static final int calendar_day_headers_paddingbottom = 2131165320;
    public static final int calendar_month_title_bottommargin = 2131165322;
    public static final int calendar_month_topmargin = 2131165323;
    public static final int calendar_text_medium = 2131165324;
    public static final int calendar_text_small = 2131165325;
    public static final int space_medium = 2131165900;
    public static final int space_x_large = 2131165904;
}
