/*
 * A support-library checkbox that takes its typeface from the font index in the PGSTextView
 * attribute set, defaulting to index 0. That index is passed to FontFactory.createFont.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import unnamed.FontFactory;
import unnamed.StyleableAttrs;

public class PGSCheckBox extends AppCompatCheckBox {
    public PGSCheckBox(Context context) {
        this(context, null);
    }

    public PGSCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PGSCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the PGSTextView attributes are read, so the checkbox uses the same font attribute
        // as the text views.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PGSTextView, 0, 0);

        try {
            setTypeface(FontFactory.createFont(ta.getInt(0, 0)));
        } finally {
            // Recycling in finally returns the TypedArray even when createFont throws.
            ta.recycle();
        }
    }

}
