package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Body and label text styles under the names some screens use.
 */
object TextStyles {

    val Body: TextStyle = AppTypography.body

    val Label: TextStyle = AppTypography.label

    fun bodyStyle(): TextStyle = Body
}
