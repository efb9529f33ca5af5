// Stands in for androidx.compose.ui.text.style.TextAlign (Compose UI text), renamed
// app.text.style.j_2 by the original build: b = its Companion (a = getCenter), h = box-impl, which
// turns the value the decompiled code carries into the TextAlign the library calls take (here the
// value is a TextAlign already).
package app.text.style

import androidx.compose.ui.text.style.TextAlign

object j_2 {
    object b {
        /** getCenter */
        @JvmStatic
        fun a(): TextAlign = TextAlign.Center
    }

    @JvmStatic
    fun h(value: TextAlign): TextAlign = value
}
