// Stands in for androidx.compose.foundation.layout.Arrangement (g_2.a = its INSTANCE), renamed g_2 by
// the original build.
package androidx.compose.foundation.layout

import androidx.compose.ui.unit.Dp

object g_2 {
    object a {
        /** getSpaceBetween */
        @JvmStatic
        fun d(): Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween

        /** getStart */
        @JvmStatic
        fun e(): Arrangement.Horizontal = Arrangement.Start

        /** getTop */
        @JvmStatic
        fun f(): Arrangement.Vertical = Arrangement.Top

        /** spacedBy */
        @JvmStatic
        fun m(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
    }
}
