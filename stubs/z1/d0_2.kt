// Stands in for androidx.compose.ui.text.input.KeyboardCapitalization (d0_2.a = its Companion), renamed
// z1.d0_2 by the original build.
package z1

import androidx.compose.ui.text.input.KeyboardCapitalization

object d0_2 {
    object a {
        /** getCharacters */
        @JvmStatic
        fun a(): KeyboardCapitalization = KeyboardCapitalization.Characters
    }
}
