/*
 * Holds, in a mutable field, the value c_2.c returns for ExpandableViewContentLambda and a fixed
 * key, cast to a row-scoped composable function.
 */
package app.baggage.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function3
import w0.c_2

object ExpandableViewContent {
    @Suppress("UNCHECKED_CAST")
    var content: Function3<RowScope, Composer, Int, Unit> =
        c_2.c(-9157913, false, ExpandableViewContentLambda) as Function3<RowScope, Composer, Int, Unit>
}
