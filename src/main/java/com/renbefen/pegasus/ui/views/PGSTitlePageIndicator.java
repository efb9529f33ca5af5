/*
 * A TitlePageIndicator from the viewpagerindicator library that draws its titles in the typeface
 * chosen by the PGSTextView font attribute. The one-argument constructor skips this and keeps the
 * library's default typeface.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.viewpagerindicator.TitlePageIndicator;

import unnamed.FontFactory;
import unnamed.StyleableAttrs;

public class PGSTitlePageIndicator extends TitlePageIndicator {

    public PGSTitlePageIndicator(Context context) {
        super(context);
    }

    public PGSTitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public PGSTitlePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // The font index comes from the PGSTextView attribute set and defaults to 0 when absent.
        // The TypedArray is recycled even if createFont throws.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PGSTextView, 0, 0);

        try {
            setTypeface(FontFactory.createFont(ta.getInt(0, 0)));
        } finally {
            ta.recycle();
        }
    }
}
