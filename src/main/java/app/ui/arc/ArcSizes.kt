/*
 * Holds two arc sizes, 80 and 56 dp, converted to pixels once on first access.
 */
package app.ui.arc

import units.DensityUtils

internal object ArcSizes {
    val largeSize: Float = DensityUtils.dpToPx(80)
    val smallSize: Float = DensityUtils.dpToPx(56)
}
