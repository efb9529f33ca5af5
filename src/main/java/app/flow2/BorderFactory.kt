package app.flow2

import com.facebook.drawee.generic.RoundingParams as ShapeBuilder

object BorderFactory {
  fun createBorder(
    borderColor: Int,
    giftThemeBorderWidth: Float,
    giftThemeBorderCornerRadius: Float
  ): ShapeBuilder {
    // Shape with the given border color and width and rounded corners.
    return ShapeBuilder()
      .setBorder(
        borderColor,
        giftThemeBorderWidth
      )
      .also { it.setCornersRadius(giftThemeBorderCornerRadius) }
  }
}
