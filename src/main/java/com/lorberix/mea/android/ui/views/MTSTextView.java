/*
 * Text view that applies a typeface resolved by TypefaceLoader from its attributes and default
 * style, and that can switch text appearance together with the matching typeface.
 */
package com.lorberix.mea.android.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fonts.TypefaceLoader;
import resources.Attr;

public class MTSTextView extends AppCompatTextView {

    public MTSTextView(Context context, AttributeSet attrs) {
        this(context, attrs, Attr.mtsTextViewStyle);
    }

    public MTSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skipped in the layout editor preview, so no typeface is loaded there.
        if (isInEditMode()) {
            return;
        }
        applyCustomTypeface(context, attrs, defStyleAttr);
    }

    public void applyCustomTypeface(Context context, AttributeSet attrs, int defStyleAttr) {
        Typeface typeface = TypefaceLoader.loadTypeface(context, attrs, defStyleAttr);
        // A null result keeps the typeface the style already set.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    public void setCustomTextAppearance(int resid){
        this.setTextAppearance(this.getContext(), resid);
        this.setTypeface(TypefaceLoader.loadTypefaceForAppearance(this.getContext(),resid));
    }
}
