package app.meal.ui

import androidx.compose.runtime.Composable

object LimitExceededLambdas {
    /**
     * Built once with the object and shared by every caller.
     */
    val limitExceededContent: @Composable () -> Unit = { LimitExceededLambda() }
}
