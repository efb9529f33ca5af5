package app.meal.ui

import androidx.compose.runtime.Composer

object LimitExceededLambdas {
    /**
     * Each value is built once with the object and shared by every caller; the cast checks only
     * Function2, not its type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    val limitExceededContent: Function2<Composer, Int, Unit> = w0.c_2.c(
        1413125721,
        false,
        LimitExceededLambda,
    ) as Function2<Composer, Int, Unit>
}
