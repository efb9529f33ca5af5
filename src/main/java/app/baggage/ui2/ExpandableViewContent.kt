package app.baggage.ui2

import androidx.compose.foundation.layout.d1_2
import androidx.compose.runtime.a_2
import kotlin.jvm.functions.Function3
import w0.c_2

/**
 * Held in a mutable property so the composable lambda is built once and reused. The key and flag
 * are passed to c_2.c as they are.
 */
object ExpandableViewContent {
    @Suppress("UNCHECKED_CAST")
    var content: Function3<d1_2, a_2, Int, Unit> =
        c_2.c(-9157913, false, ExpandableViewContentLambda) as Function3<d1_2, a_2, Int, Unit>
}
