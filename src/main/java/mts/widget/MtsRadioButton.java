/*
 * A radio button that, outside the layout editor, applies the typeface TypefaceLoader resolves
 * from its attributes, using Attr.mtsRadioButtonStyle as the default style.
 */
package mts.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import fonts.TypefaceLoader;
import resources.Attr;

public class MtsRadioButton extends AppCompatRadioButton {

    public MtsRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, Attr.mtsRadioButtonStyle);
    }

    public MtsRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            return;
        }
        applyTypeface(context, attrs, defStyle);
    }

    /**
     * Applies the typeface set for this view.
     */
    public void applyTypeface(Context context, AttributeSet attrs, int defStyle) {
        Typeface typeface = TypefaceLoader.fromAttributes(context, attrs, defStyle);
        // When no typeface is configured, the inherited font stays in place.
        if (null != typeface) {
            setTypeface(typeface);
        }
    }
}
