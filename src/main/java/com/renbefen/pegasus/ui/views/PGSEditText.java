/*
 * An EditText configured from XML attributes. At construction it picks a FontFactory typeface and
 * reads six boolean flags. Letter-only, digit-only and upper-case flags each add an input filter
 * through InputFilters, in that order. Every non-design-time instance gets an EditTextWatcher. The
 * static accessors expose the digit, upper-case and turkish flags to other classes. A listener can
 * be notified when a touch is released over the right compound drawable.
 */
package com.renbefen.pegasus.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import unnamed.EditTextWatcher;
import unnamed.FontFactory;
import unnamed.InputFilters;
import unnamed.LetterOnlyFilter;
import unnamed.StyleableAttrs;
import unnamed.UpperCaseFilter;

public class PGSEditText extends EditText {
    private boolean upperCase;
    private boolean digitsOnly;
    private boolean letterOnly;
    private boolean turkish;
    private boolean alphanumeric;
    private boolean trimmed;
    private OnDrawableRightTouchedListener drawableRightListener;

    public PGSEditText(Context context) {
        this(context, null);
    }

    public PGSEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PGSEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Layout previews skip all setup, so they get neither the custom font, the filters nor the
        // watcher.
        if (!isInEditMode()) {

            // Without attrs, as with the one-argument constructor, every flag stays false and no
            // filter is added, but the watcher below is still attached.
            if (attrs != null) {
                setPaintFlags(getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);

                TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PGSTextView, 0, 0);

                try {
                    setTypeface(FontFactory.createFont(ta.getInt(0, 0)));
                } finally {
                    ta.recycle();
                }

                ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.Styleable.PGSEditText, 0, 0);

                try {
                    // The six booleans come from the PGSEditText attribute set by index 0 to 5,
                    // each defaulting to false.
                    upperCase = ta.getBoolean(0, false);
                    turkish = ta.getBoolean(1, false);
                    digitsOnly = ta.getBoolean(2, false);
                    letterOnly = ta.getBoolean(3, false);
                    alphanumeric = ta.getBoolean(4, false);
                    trimmed = ta.getBoolean(5, false);

                } finally {
                    ta.recycle();
                }

                if (letterOnly) {
                    // shared filter instance, created on first use
                    InputFilter letterOnlyFilter;
                    // The filter is cached in a static field on InputFilters, so every letter-only
                    // field in the process shares one instance.
                    if (InputFilters.letterOnlyFilter != null) {
                        letterOnlyFilter = InputFilters.letterOnlyFilter;
                    } else {
                        letterOnlyFilter = new LetterOnlyFilter();
                        InputFilters.letterOnlyFilter = letterOnlyFilter;
                    }
                    InputFilters.addFilter(this, letterOnlyFilter);
                }

                if (digitsOnly) {
                    // The digit filter comes through a getter, unlike the two filters around it,
                    // which are cached inline here.
                    InputFilters.addFilter(this, InputFilters.getDigitOnlyFilter());
                }

                if (upperCase) {
                    // shared filter instance, created on first use
                    InputFilter upperCaseFilter;
                    if (InputFilters.upperCaseFilter != null) {
                        upperCaseFilter = InputFilters.upperCaseFilter;
                    } else {
                        upperCaseFilter = new UpperCaseFilter();
                        InputFilters.upperCaseFilter = upperCaseFilter;
                    }
                    InputFilters.addFilter(this, upperCaseFilter);
                }
            }

            // The watcher is given this view. It can read the flags through the static accessors
            // below.
            addTextChangedListener(new EditTextWatcher(this));
        }
    }

    public final boolean isEmpty() {
        // Returns true for an empty string only, so text made of spaces counts as not empty.
        return getText().toString().equals("");
    }

    public static boolean isDigitsOnly(PGSEditText editText) {
        return editText.digitsOnly;
    }

    public static boolean isUpperCase(PGSEditText editText) {
        return editText.upperCase;
    }

    public static boolean isTurkish(PGSEditText editText) {
        return editText.turkish;
    }

    public interface OnDrawableRightTouchedListener {
        public void onDrawableRightTouched();
    }

    public void setOnDrawableRightTouchedListener(OnDrawableRightTouchedListener drawableRightListener) {
        this.drawableRightListener = drawableRightListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP && drawableRightListener != null) {
            // Index 2 of getCompoundDrawables is the right drawable. The hit zone is the rightmost
            // strip of the view, as wide as that drawable. For example, with a view width of 400
            // and a drawable 48 wide, any x of 352 or more counts, and the event is consumed.
            if (event.getX() >= getWidth() - getCompoundDrawables()[2].getBounds().width()) {
                drawableRightListener.onDrawableRightTouched();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
