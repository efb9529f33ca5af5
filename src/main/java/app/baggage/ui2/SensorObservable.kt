/*
 * Holds, in a mutable field, the value c_2.c returns for BaggageRemoveContentLambda, cast to a
 * two-argument composable function.
 */
package app.baggage.ui2

import androidx.compose.runtime.Composer
import w0.c_2

object SensorObservable {
    @Suppress("UNCHECKED_CAST")
    var content: Function2<Composer, Int, Unit> =
        c_2.c(-44547276, false, BaggageRemoveContentLambda) as Function2<Composer, Int, Unit>
}
