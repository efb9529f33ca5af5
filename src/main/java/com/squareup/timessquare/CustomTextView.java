/*
 * TextView that picks a MuseoSans typeface from the font value in its XML attributes. The two
 * constructors that receive attributes call applyCustomFont. It reads the value, takes the
 * matching typeface from FontCache or loads it there on first use, sets it and recycles the
 * attribute array.
 */
package com.squareup.timessquare;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontCache;
import unnamed.ViewResources;

public class CustomTextView extends TextView {
    /**
     * Views created in code take this path and keep the platform default typeface, since no
     * attributes are read.
     */
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // The default style attribute and resource are both 0, so a defStyle passed to the
        // three-argument constructor is not used when reading the font.
        TypedArray attributeArray = context.getTheme().obtainStyledAttributes(attrs, ViewResources.Styleable.CustomTextView, 0, 0);

        Typeface customFont;
        try {
            // The value encodes weight and style: the hundreds give the weight and a trailing 1
            // means italic, so 701 is 700 italic. An absent attribute gives 0, which falls through
            // to the default.
            int fontWeight = attributeArray.getInt(ViewResources.Styleable.CustomTextView_font, 0);
            // Fonts are loaded lazily and cached in FontCache
            switch (fontWeight) {
                case 100:
                    if (FontCache.museoSans100 == null) {
                        FontCache.museoSans100 = FontCache.loadFont(ViewResources.Fonts.museosans_100, context);
                    }
                    customFont = FontCache.museoSans100;
                    break;
                // Weights 300 and 500 go through FontCache getters, while the other cases check
                // and fill the static field inline.
                case 300:
                    customFont = FontCache.getMuseoSans300(context);
                    break;
                case 500:
                    customFont = FontCache.getMuseoSans500(context);
                    break;
                case 700:
                    if (FontCache.museoSans700 == null) {
                        FontCache.museoSans700 = FontCache.loadFont(ViewResources.Fonts.museosans_700, context);
                    }
                    customFont = FontCache.museoSans700;
                    break;
                case 900:
                    if (FontCache.museoSans900 == null) {
                        FontCache.museoSans900 = FontCache.loadFont(ViewResources.Fonts.museosans_900, context);
                    }
                    customFont = FontCache.museoSans900;
                    break;
                case 101:
                    if (FontCache.museoSans100Italic == null) {
                        FontCache.museoSans100Italic = FontCache.loadFont(ViewResources.Fonts.museosans_100italic, context);
                    }
                    customFont = FontCache.museoSans100Italic;
                    break;
                case 301:
                    if (FontCache.museoSans300Italic == null) {
                        FontCache.museoSans300Italic = FontCache.loadFont(ViewResources.Fonts.museosans_300italic, context);
                    }
                    customFont = FontCache.museoSans300Italic;
                    break;
                case 501:
                    if (FontCache.museoSans500Italic == null) {
                        FontCache.museoSans500Italic = FontCache.loadFont(ViewResources.Fonts.museosans_500italic, context);
                    }
                    customFont = FontCache.museoSans500Italic;
                    break;
                case 701:
                    if (FontCache.museoSans700Italic == null) {
                        FontCache.museoSans700Italic = FontCache.loadFont(ViewResources.Fonts.museosans_700italic, context);
                    }
                    customFont = FontCache.museoSans700Italic;
                    break;
                case 901:
                    if (FontCache.museoSans900Italic == null) {
                        FontCache.museoSans900Italic = FontCache.loadFont(ViewResources.Fonts.museosans_900italic, context);
                    }
                    customFont = FontCache.museoSans900Italic;
                    break;
                // Covers 0 and any unlisted value such as 400, so every view without a recognised
                // value gets MuseoSans 300.
                default:
                    customFont = FontCache.getMuseoSans300(context);
                    break;
            }
            setTypeface(customFont);
        } finally {
            // Runs even if loading a font throws, so the TypedArray is always returned to the
            // system after use.
            attributeArray.recycle();
        }
    }
}
