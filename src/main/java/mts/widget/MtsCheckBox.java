/*
 * A check box that applies a typeface resolved by TypefaceLoader from its attributes, with
 * Attr.mtsCheckBoxStyle as the default style, and skips this in the layout editor. Focus changes
 * and checked changes are handed to the base class with no added behaviour.
 */
package mts.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import utils.Validator;
import fonts.TypefaceLoader;
import resources.Attr;

public class MtsCheckBox extends AppCompatCheckBox {

    public MtsCheckBox(Context context, AttributeSet attrs) {
        // With no style passed, Attr.mtsCheckBoxStyle serves as the default for both base styling
        // and the typeface.
        this(context, attrs, Attr.mtsCheckBoxStyle);
    }

    public MtsCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In edit mode the constructor stops here, before any typeface lookup.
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
        // A null result means the attributes name no typeface, so the inherited font stays.
        if (null != typeface) {
            setTypeface(typeface);
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

    /**
     * Not implemented
     */
    public void setValid(boolean valid) {
    }

    /**
     * Not implemented
     */
    public void setValidator(Validator validator) {
    }
}
