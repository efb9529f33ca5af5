// Stands in for androidx.compose.ui.platform.InspectableValueKt, renamed a2_2 by the original build.
package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class a2_2 {
    private a2_2() {}

    /** getNoInspectorInfo */
    public static Function1<InspectorInfo, Unit> a() {
        return InspectableValueKt.getNoInspectorInfo();
    }

    /** inspectableWrapper */
    public static Modifier b(Modifier outer, Function1<? super InspectorInfo, Unit> inspectorInfo, Modifier wrapped) {
        return InspectableValueKt.inspectableWrapper(outer, inspectorInfo, wrapped);
    }

    /** isDebugInspectorInfoEnabled */
    public static boolean c() {
        return InspectableValueKt.isDebugInspectorInfoEnabled();
    }
}
