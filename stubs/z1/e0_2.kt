// Stands in for androidx.compose.ui.text.input.KeyboardType (e0_2.a = its Companion), renamed z1.e0_2 by
// the original build.
package z1

import androidx.compose.ui.text.input.KeyboardType

object e0_2 {
    object a {
        /** getNumber */
        @JvmStatic
        fun d(): KeyboardType = KeyboardType.Number

        /** getText */
        @JvmStatic
        fun h(): KeyboardType = KeyboardType.Text
    }
}
