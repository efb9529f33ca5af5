// Stands in for androidx.compose.material3.ModalBottomSheetKt, renamed a1_2 by the original build.
package androidx.compose.material3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

public final class a1_2 {
    private a1_2() {}

    /** rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange) */
    public static SheetState n(boolean skipPartiallyExpanded, Function1<? super SheetValue, Boolean> confirmValueChange, Composer composer, int changed, int defaults) {
        return ModalBottomSheetKt.rememberModalBottomSheetState(skipPartiallyExpanded, confirmValueChange, composer, changed, defaults);
    }
}
