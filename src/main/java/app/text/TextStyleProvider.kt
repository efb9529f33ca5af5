/*
 * Lets implementers supply an optional Compose TextStyle, defaulting to none.
 */
package app.text

import androidx.compose.ui.text.TextStyle

interface TextStyleProvider {
    fun getTextStyle(): TextStyle? = null
}
