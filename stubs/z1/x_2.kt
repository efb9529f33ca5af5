// Stands in for androidx.compose.ui.text.input.ImeAction (x_2.b = its Companion), renamed z1.x_2 by the
// original build.
package z1

import androidx.compose.ui.text.input.ImeAction

object x_2 {
    object b {
        /** getDone */
        @JvmStatic
        fun b(): ImeAction = ImeAction.Done
    }
}
