// Stands in for androidx.compose.ui.layout.LayoutModifierKt, renamed z_2 by the original build.
package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function3;

public final class z_2 {
    private z_2() {}

    /** layout */
    public static Modifier a(Modifier modifier, Function3<? super MeasureScope, ? super Measurable, ? super Constraints, ? extends MeasureResult> measure) {
        return LayoutModifierKt.layout(modifier, measure);
    }
}
