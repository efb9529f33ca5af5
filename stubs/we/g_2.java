// Stands in for com.google.android.material.shape.MaterialShapeDrawable (Material Components),
// renamed we.g_2 by the original build: Y = setFillColor.
package we;

import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public class g_2 extends MaterialShapeDrawable {

    public g_2(ShapeAppearanceModel shapeAppearanceModel) {
        super(shapeAppearanceModel);
    }

    public void Y(ColorStateList fillColor) {
        setFillColor(fillColor);
    }
}
