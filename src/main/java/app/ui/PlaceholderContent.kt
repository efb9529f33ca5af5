/*
 * Provides an empty composable lambda for slots that must render nothing.
 */
package app.ui

import androidx.compose.runtime.Composable

object PlaceholderContent {
    val content: @Composable () -> Unit = {}
}
