// Stands in for androidx.compose.ui.layout.ContentScale (f_2.a = its Companion), renamed f_2 by the
// original build.
package androidx.compose.ui.layout

object f_2 {
    object a {
        /** getFillHeight */
        @JvmStatic
        fun c(): ContentScale = ContentScale.FillHeight

        /** getFillWidth */
        @JvmStatic
        fun d(): ContentScale = ContentScale.FillWidth

        /** getFit */
        @JvmStatic
        fun e(): ContentScale = ContentScale.Fit
    }
}
