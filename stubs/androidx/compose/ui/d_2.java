// Stands in for androidx.compose.ui.ComposedModifierKt, renamed d_2 by the original build.
package androidx.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class d_2 {
    private d_2() {}

    /** composed$default: bit 1 of mask takes no inspector info. */
    public static Modifier b(Modifier modifier, Function1<? super InspectorInfo, Unit> inspectorInfo, Function3<? super Modifier, ? super Composer, ? super Integer, ? extends Modifier> factory, int mask, Object unused) {
        if ((mask & 1) != 0) {
            inspectorInfo = InspectableValueKt.getNoInspectorInfo();
        }
        return ComposedModifierKt.composed(modifier, inspectorInfo, factory);
    }
}
