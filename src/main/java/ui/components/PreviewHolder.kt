/*
 * Holds two reusable composable lambdas: one that emits nothing, the default content of
 * SurfaceContent, and one showing a fixed label.
 */
package ui.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.AppTypography

/**
 * Composable lambdas used as surface content.
 */
object PreviewHolder {

  val emptyPreview: @Composable () -> Unit =
    @androidx.compose.runtime.Composable { }

  val experimentPreview: @Composable () -> Unit =
    @androidx.compose.runtime.Composable {
      Text(text = "EXPERIMENT", style = AppTypography.labelStyle)
    }
}
