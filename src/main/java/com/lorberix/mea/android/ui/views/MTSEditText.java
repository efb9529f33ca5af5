package com.lorberix.mea.android.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import utils.CharacterFilter;
import fonts.TypefaceLoader;
import utils.Validator;

import resources.Attr;
import com.renbefen.pegasus.R;

/**
 * <p>
 * A custom {@link AppCompatEditText} with some additional features
 * </p>
 *
 * <p>
 * Editable custom attributes are;
 * <ul>
 * <li>mtsInputFilter => bit flags of the input filters to be added</li>
 * <li>mtsRightText => this text will appear at the right side of the field</li>
 * <li>mtsRightTextLayoutId => this layout will be displayed at the right of the
 * field</li>
 * </ul>
 * </p>
 */
public class MTSEditText extends AppCompatEditText {
    public Drawable rightDrawable;
    public String rightText;
    public int rightTextLayoutId;
    private boolean valid = true;

    /**
     * Constructs an instance with the given context and attr set.
     *
     * @param context the context in which this view is inflated
     * @param attrs   the attr set that contains the specified attributes
     */
    public MTSEditText(final Context context, final AttributeSet attrs) {
        // Uses Attr.mtsEditTextStyle as the default style, so themed styling also reaches views
        // inflated from XML.
        this(context, attrs, Attr.mtsEditTextStyle);
    }

    public static Drawable getRightDrawable(MTSEditText mtsEditText) {
        return mtsEditText.rightDrawable;
    }

    /**
     * No right drawable click listener is kept, so this always returns null.
     */
    public static RightDrawableClickListener getRightClickListener(MTSEditText mtsEditText) {
        return null;
    }

    /**
     * Constructs an instance with the given context, attr set and default style
     * attr.
     *
     * @param context      the context in which this view is inflated
     * @param attrs        the attr set that contains the specified attributes
     * @param defStyleAttr the style to apply to this widget
     */
    public MTSEditText(final Context context, final AttributeSet attrs,
                       final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor, typeface and custom attributes are skipped, so the preview shows
        // base styling only.
        if (isInEditMode()) {
            return;
        }
        applyCustomTypeface(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Simply adds filters to the existing filter.
     *
     * @param filters additional input filters to be added
     */
    public void addFilters(final InputFilter... filters) {
        CharacterFilter.attach(this, filters);
    }

    /**
     * A single step method to return string value of this EditText
     *
     * @return current text value in String
     */
    public String getTextAsString() {
        return this.getText().toString();
    }

    /**
     * A single step method to clear text value of the editext
     */
    public void clearText() {
        this.setText("");
    }

    /**
     * Called when editing of this edittext is dismissed; does nothing here.
     */
    public final void notifyDismissed() {
    }

    /**
     * Loads additional attributes passed from XML
     *
     * @param context
     * @param attrs
     */
    public final void initAttributes(final Context context,
                                     final AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.MTSEditText, 0, 0);
        rightText = typedArray.getString(R.styleable.MTSEditText_mtsRightText);
        rightTextLayoutId = typedArray.getResourceId(
                R.styleable.MTSEditText_mtsRightTextLayoutId, 0);
        // Index 2 of getCompoundDrawables() is the right drawable, so a drawable set in XML is
        // kept for touch handling even when no right text layout is given.
        rightDrawable = this.getCompoundDrawables()[2];

        // Read before recycle(), since the TypedArray must not be used after it is recycled.
        int filters = typedArray.getInt(R.styleable.MTSEditText_mtsInputFilter, 0);
        typedArray.recycle();

        // Runs after all attributes are read, because it needs both rightText and
        // rightTextLayoutId.
        buildRightDrawable();
        setInputFilters(filters);
    }



    /**
     * Sets the listener which is triggered upon clicking the right drawable
     */
    public void setOnRightDrawableClickListener(RightDrawableClickListener listener) {
        // Each call replaces any OnTouchListener set earlier on this view.
        installTouchListener();
    }

    /**
     * Tells whether current value of this EditText is empty.
     *
     * @return <code>true</code> if value is zero length,
     * <code>false</code> otherwise
     */
    public boolean isEmpty() {
        return this.length() == 0;
    }

    /**
     * Sets a global touch listener on edittext to follow the actions on the
     * right drawable.
     */
    public final void installTouchListener() {
        this.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                // Only the release is handled; every other action returns false, so ordinary touch
                // handling for text editing continues.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable drawable = getRightDrawable(MTSEditText.this);
                    // A release counts as a hit when its X within the view is at least getWidth()
                    // minus the drawable width; for example, width 1080 and drawable width 90
                    // means X of 990 or more. Returning true consumes the event.
                    if (drawable != null
                            && event.getX() >= (MTSEditText.this.getWidth() - drawable
                            .getBounds().width())) {
                        getRightClickListener(MTSEditText.this);
                        return true;
                    }
                }
                return false;
            }
        });
    }



    /**
     * Builds the additional {@link BitmapDrawable} to be placed as the right
     * drawable of this edittext. A
     * {@link LayoutInflater} is used in order to render the layout into a view
     * and it is transformed into a custom bitmap drawable like compound drawable
     * of the original edittext.
     *
     * @throws Resources.NotFoundException If the layout is not found or couldn't get found
     */
    public final void buildRightDrawable() {
        // 0 means no layout, so the current right drawable is left as it is.
        if (rightTextLayoutId == 0) {
            return;
        }
        Context context = getContext();

        // Inflate into a textview since this is the desired type of layout
        TextView dummyTextView = (TextView) LayoutInflater.from(context)
                .inflate(rightTextLayoutId, null);

        // A null or empty rightText keeps whatever text the layout itself defines.
        if (!TextUtils.isEmpty(rightText)) {
            dummyTextView.setText(rightText);
        }

        dummyTextView.setDrawingCacheEnabled(true);
        /*
         * measure so that we can get every pixel of it from bitmap cache
		 */
        dummyTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        dummyTextView.layout(0, 0, dummyTextView.getMeasuredWidth(),
                dummyTextView.getMeasuredHeight());
		/*
		 * Builds the cache that gets every pixel of the current view to a
		 * bitmap
		 */
        dummyTextView.buildDrawingCache();
        Bitmap bitmap = dummyTextView.getDrawingCache();
        // getDrawingCache() can return null, for example for a zero-size view; the previous right
        // drawable is then kept.
        if (bitmap != null) {
            // The cache bitmap belongs to the view, so it is copied before the cache is disabled
            // below.
            Bitmap drawingCache = Bitmap.createBitmap(bitmap);

			/*
             * Finally this edittext's all three drawables are added except right
			 * drawable, it is replaced with our new custom drawable.
			 */
            rightDrawable = new BitmapDrawable(getResources(), drawingCache);
            // This call also clears the left, top and bottom compound drawables.
            this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    rightDrawable, null);
        }
        dummyTextView.setDrawingCacheEnabled(false);

    }

    /**
     * Simple way of calling {@link TypefaceLoader#loadTypeface(Context, AttributeSet, int)}
     *
     * @param context
     * @param attrs
     * @param def
     */
    public void applyCustomTypeface(final Context context,
                                    final AttributeSet attrs, final int def) {
        Typeface typeface = TypefaceLoader.loadTypeface(context, attrs, def);
        // A null typeface keeps the current one.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Called upon a {@link View#onFocusChanged(boolean, int, Rect)} state.
     * Loss of focus is treated as a dismissal.
     *
     * @param hasFocus
     * @param direction
     * @param previouslyFocused
     * @see View#onFocusChanged(boolean, int, Rect)
     */
    @Override
    public void onFocusChanged(final boolean hasFocus, final int direction,
                               final Rect previouslyFocused) {
        super.onFocusChanged(hasFocus, direction, previouslyFocused);
        // Only loss of focus is treated as a dismissal; gaining focus does nothing.
        if (!hasFocus) {
            notifyDismissed();
        }
    }

    /**
     * Treats a released back key as a dismissal.
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release counts, so one back press gives one dismissal. The event still goes
        // to super, so normal back handling continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            notifyDismissed();
        }
        return super.onKeyPreIme(keyCode, event);
    }


    /**
     * Listener type accepted by {@link #setEditTextDismissedListener(EditTextDismissedListener)}.
     */
    public interface EditTextDismissedListener {

    }





    /**
     * Listener type accepted by {@link #setOnRightDrawableClickListener(RightDrawableClickListener)}.
     */
    public interface RightDrawableClickListener {

    }





    /**
     * Called when the text is changed.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    /**
     * Sets a custom style for this edittext depending on a style resource id.
     *
     * @param styleResId
     */
    public void setCustomTextAppearance(int styleResId) {
        setTextAppearance(getContext(), styleResId);
        // Replaces the typeface applied at construction with the one from the appearance style.
        setTypeface(TypefaceLoader.loadAppearanceTypeface(getContext(), styleResId));
    }

    /**
     * Does nothing with the given listener.
     */
    public void setEditTextDismissedListener(EditTextDismissedListener editTextDismissedListener) {
    }

    /**
     * Simple way of configuring char bitwise filters as passed as a XML attr
     */
    public void setInputFilters(int filter) {
        // Each bit adds one filter: 1, 2, 4, 8 and 16 map to filters one to five. For example, 5
        // (1 | 4) adds filters one and three. Filters are always added in bit order, and higher
        // bits are ignored.
        if (filter == 0) {
            return;
        }
        if ((filter & 1) > 0) {
            this.addFilters(CharacterFilter.createFilterOne());
        }

        if ((filter & 2) > 0) {
            this.addFilters(CharacterFilter.createFilterTwo());
        }

        if ((filter & 4) > 0) {
            this.addFilters(CharacterFilter.createFilterThree());
        }

        if ((filter & 8) > 0) {
            this.addFilters(CharacterFilter.createFilterFour());
        }

        if ((filter & 16) > 0) {
            this.addFilters(CharacterFilter.createFilterFive());
        }
    }




    /**
     * Sets this view's right text string
     * It requires reforming of the compound drawable by building it again.
     *
     * @param rightText
     */
    public void setRightText(String rightText) {
        // Has no visible effect while rightTextLayoutId is 0, because the rebuild returns early.
        this.rightText = rightText;
        buildRightDrawable();
    }

    /**
     * Sets this view's right text layout resource id.
     * It requires reforming of the compound drawable by building it again.
     *
     * @param rightTextLayoutId
     */
    public void setRightTextViewLayoutId(int rightTextLayoutId) {
        this.rightTextLayoutId = rightTextLayoutId;
        buildRightDrawable();
    }

    /**
     * Whether the content was last marked valid (setValid); true until something marks it
     * otherwise.
     */
    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setValidator(Validator validator) {
    }
}
