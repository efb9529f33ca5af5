/*
 * The left icon of a More options row is either a drawable resource or a raw Lottie animation
 * resource.
 */
package app.moreoptions

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

sealed interface MoreOptionsIcon {
    @JvmInline
    value class IconRes(@DrawableRes val resId: Int) : MoreOptionsIcon

    @JvmInline
    value class LottieRes(@RawRes val resId: Int) : MoreOptionsIcon
}
