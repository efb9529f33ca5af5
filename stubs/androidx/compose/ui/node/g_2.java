// Stands in for androidx.compose.ui.node.ComposeUiNode (g_2.S2 = its Companion), renamed g_2 by the
// original build.
package androidx.compose.ui.node;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class g_2 {
    public static final Companion S2 = new Companion();

    private g_2() {}

    public static final class Companion {
        private Companion() {}

        /** getConstructor */
        public Function0<ComposeUiNode> a() {
            return ComposeUiNode.Companion.getConstructor();
        }

        /** getSetCompositeKeyHash */
        public Function2<ComposeUiNode, Integer, Unit> b() {
            return ComposeUiNode.Companion.getSetCompositeKeyHash();
        }

        /** getSetMeasurePolicy */
        public Function2<ComposeUiNode, MeasurePolicy, Unit> e() {
            return ComposeUiNode.Companion.getSetMeasurePolicy();
        }

        /** getSetResolvedCompositionLocals */
        public Function2<ComposeUiNode, CompositionLocalMap, Unit> g() {
            return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        }
    }
}
