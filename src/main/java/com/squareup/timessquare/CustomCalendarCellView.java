/*
 * Calendar day cell that applies the MuseoSans 500 typeface from FontCache, except in the layout
 * editor, where isInEditMode is true.
 */
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CalendarDayView;
import unnamed.FontCache;

public class CustomCalendarCellView extends CalendarDayView {
    public CustomCalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {

            setTypeface(FontCache.getMuseoSans500(context));
        }
    }
}
