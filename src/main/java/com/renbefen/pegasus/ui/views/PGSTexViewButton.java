/*
 * A text view used as a toggle button. setActive and setInactive set a private selected flag
 * together with the text and background colors, and isSelected reports only that flag. The
 * attribute at index 0 can start it active without a click sound. The one-argument constructor
 * skips attributes, so such an instance starts unselected with default colors.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;

import com.renbefen.pegasus.R;

import unnamed.StyleableAttrs;

public final class PGSTexViewButton extends PGSTextView {
    /**
     * This flag is separate from View's own selected state, and the isSelected override below
     * reports this flag instead.
     */
    private boolean selected;

    public PGSTexViewButton(Context context) {
        super(context);
    }

    public PGSTexViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public PGSTexViewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PGSTexViewButton, 0, 0);

        try {
            boolean selected = ta.getBoolean(0, false);

            // False means no click sound plays during inflation. When the attribute is false
            // nothing is applied, so the inherited colors remain until setInactive is called.
            if (selected)
                setActive(false);

        } finally {
            ta.recycle();
        }
    }

    public final void setActive(boolean playClickSound) {
        if (playClickSound)
            playSoundEffect(SoundEffectConstants.CLICK);
        this.selected = true;
        // The active look is white text on the blue_dark background.
        setTextColor(getContext().getResources().getColor(R.color.white));
        setBackgroundColor(getContext().getResources().getColor(R.color.blue_dark));
    }

    public final void setInactive() {
        this.selected = false;
        // The inactive look is grey text on a white background.
        setTextColor(getContext().getResources().getColor(R.color.grey));
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    public final boolean isSelected() {
        return selected;
    }
}
