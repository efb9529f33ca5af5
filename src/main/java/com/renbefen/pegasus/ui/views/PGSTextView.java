/*
 * An MTSAutoSizeTextView that applies a FontFactory typeface from the font index in the
 * PGSTextView attribute set. setTextOrHide combines setting text with hiding the view when the
 * text is empty.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorberix.mea.android.ui.views.MTSAutoSizeTextView;

import unnamed.FontFactory;
import unnamed.StyleableAttrs;

public class PGSTextView extends MTSAutoSizeTextView {

    public PGSTextView(Context context) {
        this(context, null);
    }

    public PGSTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PGSTextView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed to the superclass. It is only handed on to a, which in turn
        // ignores it.
        super(context, attrs);

        if (!isInEditMode()) {
            // The typeface lookup is skipped in layout previews.
            a(context, attrs, defStyle);
        }
    }

    @Override
    public final void a(Context context, AttributeSet attrs, int defStyle) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PGSTextView, 0, 0);

        try {
            setTypeface(FontFactory.createFont(ta.getInt(0, 0)));
        } finally {
            ta.recycle();
        }
    }

    public final void setTextOrHide(CharSequence text) {
        // Null or empty text hides the view and leaves its previous text unchanged. Any other text
        // is set and makes the view visible again.
        if (TextUtils.isEmpty(text))
            setVisibility(View.GONE);
        else {
            setText(text);
            setVisibility(View.VISIBLE);
        }
    }
}
