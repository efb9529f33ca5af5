/*
 * Holds a shared, no-op composable lambda for empty content slots.
 */
package app.payment3

import androidx.compose.runtime.Composable

/**
 * Empty composable content.
 */
object ContentLambdas {

    val content: @Composable () -> Unit = {}
}
