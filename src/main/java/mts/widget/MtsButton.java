/*
 * A button that, outside the layout editor, applies the typeface TypefaceLoader resolves from its
 * XML attributes and default style, and can later replace both its text appearance and typeface
 * from a single style resource.
 */
package mts.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fonts.TypefaceLoader;
import resources.Attr;

/**
 * A Button widget that applies the typeface set in its attributes.
 */
public class MtsButton extends AppCompatButton {

    public MtsButton(Context context, AttributeSet attrs) {
        // Attr.mtsButtonStyle becomes the default style, so the button styling and the typeface
        // lookup both see it.
        this(context, attrs, Attr.mtsButtonStyle);
    }

    public MtsButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In edit mode the constructor stops here, before any typeface lookup.
        if (isInEditMode()) {
            return;
        }
        applyTypeface(context, attrs, defStyle);
    }

    /**
     * Applies the typefaces set for this view.
     */
    public void applyTypeface(Context context, AttributeSet attrs, int defStyle) {
        Typeface typeface = TypefaceLoader.fromAttributes(context, attrs, defStyle);
        // A null result means nothing was configured, so the inherited font is kept.
        if (null != typeface) {
            setTypeface(typeface);
        }
    }

    public void setCustomTextAppearance(int styleId) {
        setTextAppearance(getContext(), styleId);
        // The typeface is resolved from the same style and set after the appearance so that it
        // takes precedence. Unlike applyTypeface, a null result is passed on unchanged.
        setTypeface(TypefaceLoader.fromStyle(getContext(), styleId));
    }

}
