/*
 * Builds Fresco rounding parameters that draw a border in the given color and width, with all four
 * corners rounded to a single radius.
 */
package app.flow2

import com.facebook.drawee.generic.RoundingParams

object BorderFactory {
  fun createBorder(
    borderColor: Int,
    giftThemeBorderWidth: Float,
    giftThemeBorderCornerRadius: Float
  ): RoundingParams {
    return RoundingParams()
      .setBorder(
        borderColor,
        giftThemeBorderWidth
      )
      .also { it.setCornersRadius(giftThemeBorderCornerRadius) }
  }
}
