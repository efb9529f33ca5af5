// Stands in for androidx.compose.ui.Alignment (b_2.a = its Companion), renamed b_2 by the original
// build.
package androidx.compose.ui

object b_2 {
    object a {
        /** getCenterHorizontally */
        @JvmStatic
        fun g(): Alignment.Horizontal = Alignment.CenterHorizontally

        /** getCenterVertically */
        @JvmStatic
        fun i(): Alignment.Vertical = Alignment.CenterVertically

        /** getEnd */
        @JvmStatic
        fun j(): Alignment.Horizontal = Alignment.End

        /** getStart */
        @JvmStatic
        fun k(): Alignment.Horizontal = Alignment.Start

        /** getTop */
        @JvmStatic
        fun l(): Alignment.Vertical = Alignment.Top

        /** getTopStart */
        @JvmStatic
        fun o(): Alignment = Alignment.TopStart
    }
}
