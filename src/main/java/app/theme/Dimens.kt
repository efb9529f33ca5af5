/*
 * Holds dp constants for Compose layouts in one flat object. It has a numeric space scale, several
 * parallel naming schemes for the same steps, and values named after specific components. Many
 * names hold the same Dp, but each is an independent val, so editing one does not move its twins.
 * Values run from a negative 2 dp up to 200 dp, mostly in steps that are multiples of 2.
 */
package app.theme

import androidx.compose.ui.unit.dp

object Dimens {

  /**
   * Each spaceN holds N dp, so the name states the value. space0 and spaceNegative2 come at the
   * end, out of numeric order, and space3 is declared further down.
   */
  val space1 = 1.dp
  val space2 = 2.dp
  val space4 = 4.dp
  val space6 = 6.dp
  val space8 = 8.dp
  val space10 = 10.dp
  val space12 = 12.dp
  val space14 = 14.dp
  val space16 = 16.dp
  val space18 = 18.dp
  val space20 = 20.dp
  val space22 = 22.dp
  val space24 = 24.dp
  val space26 = 26.dp
  val space28 = 28.dp
  val space32 = 32.dp
  val space36 = 36.dp
  val space40 = 40.dp
  val space44 = 44.dp
  val space48 = 48.dp
  val space50 = 50.dp
  val space54 = 54.dp
  val space56 = 56.dp
  val space64 = 64.dp
  val space72 = 72.dp
  val space78 = 78.dp
  val space80 = 80.dp
  val space96 = 96.dp
  val space102 = 102.dp
  val space128 = 128.dp
  val space140 = 140.dp
  val space168 = 168.dp
  val space200 = 200.dp
  val space0 = 0.dp
  /**
   * This value is negative, so it suits offsets rather than Modifier.padding, which throws for
   * values below zero.
   */
  val spaceNegative2 = -2.dp

  /**
   * Named steps of the scale some screens use.
   */
  val none = 0.dp
  /**
   * The capitalised scale runs 2, 4, 8, 12, 16, 24, 32 and 48 dp, roughly doubling at each step.
   */
  val XXS = 2.dp
  val XS = 4.dp
  val S = 8.dp
  val SM = 12.dp
  val M = 16.dp
  val L = 24.dp
  val XL = 32.dp
  val XXL = 48.dp
  /**
   * Lowercase xxs is 4 dp, not the 2 dp of XXS. Kotlin names are case-sensitive, so these are
   * separate properties, and xs holds the same 4 dp.
   */
  val xxs = 4.dp
  val xs = 4.dp
  val s1 = 1.dp
  val s12 = 12.dp
  val s16 = 16.dp
  val s32 = 32.dp
  val space3 = 3.dp
  /**
   * small, medium, large and extraLarge match S, M, L and XL: 8, 16, 24 and 32 dp.
   */
  val small = 8.dp
  val medium = 16.dp
  val large = 24.dp
  val extraLarge = 32.dp
  val spaceTiny = 2.dp
  val spaceXSmall = 4.dp
  val spaceSmall = 8.dp
  val spaceMedium = 16.dp
  val spaceLarge = 24.dp
  val spaceXLarge = 32.dp
  val spacingXXSmall = 2.dp
  val spacingXSmall = 4.dp
  val spacingSmall = 8.dp
  val spacingMedium = 16.dp
  val spacingLarge = 24.dp
  val spacingXLarge = 32.dp
  /**
   * NanoSpacing and tinySpacing give 2 dp, while MicroSpacing and smallSpacing give 4 dp.
   */
  val NanoSpacing = 2.dp
  val MicroSpacing = 4.dp
  val tinySpacing = 2.dp
  val smallSpacing = 4.dp
  val spacing = 16.dp
  val paddingXSmall = 4.dp
  val paddingSmall = 8.dp
  val paddingMedium = 16.dp
  val paddingLarge = 12.dp
  val paddingHorizontal = 16.dp
  val SmallPadding = 8.dp
  val MediumPadding = 16.dp

  /**
   * Spacing and padding of screens, lists and cards.
   */
  val itemSpacing = 8.dp
  val contentPadding = 16.dp
  val contentSpacing = 8.dp
  val sectionSpacing = 24.dp
  val rowSpacing = 8.dp
  val textSpacing = 4.dp
  val formSpacing = 16.dp
  val horizontalPadding = 16.dp
  val verticalPadding = 8.dp
  val horizontalSpacing = 16.dp
  val defaultPadding = 16.dp
  val screenPadding = 16.dp
  val screenVerticalPadding = 24.dp
  val screenHorizontalPadding = 16.dp
  val baseHorizontalPadding = 16.dp
  val contentVerticalPadding = 16.dp
  val contentTopPadding = 16.dp
  val topSpacing = 16.dp
  val topSpace = 16.dp
  val bottomSpacing = 16.dp
  val sectionTopGap = 12.dp
  val messageTopSpace = 16.dp
  val edgePadding = 16.dp
  val cardPadding = 16.dp
  val valuePadding = 8.dp
  val detailsPadding = 8.dp
  val placeholderPadding = 8.dp
  val rowStartPadding = 16.dp
  val dividerTopSpacing = 16.dp
  val dividerThickness = 1.dp
  val borderWidth = 1.dp
  val CardBorderWidth = 1.dp
  val expandedBottomPadding = 16.dp
  /**
   * The collapsed padding is 0 dp against 16 dp when expanded, so collapsing removes the bottom
   * gap entirely.
   */
  val collapsedBottomPadding = 0.dp
  val CardTopPadding = 16.dp
  val BulletItemTopPadding = 8.dp
  val StatusSpacing = 4.dp
  val StepperPadding = 8.dp
  val ButtonSpacing = 12.dp
  val buttonPadding = 12.dp
  val buttonVerticalPadding = 12.dp
  val iconSpacing = 8.dp
  val iconTextGap = 8.dp
  val imageGap = 8.dp
  val iconTopPadding = 24.dp
  val mealInfoSpacing = 4.dp
  val timeUnitSpacing = 2.dp
  val timerSpacing = 4.dp
  val campaignSpacing = 2.dp
  val labelPaddingHorizontal = 8.dp
  val labelPaddingVertical = 2.dp
  val labelVerticalPadding = 2.dp
  val chipTextPadding = 8.dp
  val CheckboxPaddingTop = 8.dp
  val CheckboxPaddingBottom = 8.dp
  /**
   * LetterSpacing and LetterHeight are Dp values, not TextUnit, so they cannot be passed as a text
   * style's sp-based letterSpacing or lineHeight.
   */
  val LetterSpacing = 2.dp
  val LetterHeight = 16.dp

  /**
   * Corner radii.
   */
  val cornerRadius = 8.dp
  /**
   * Cards round at 12 dp, chips at 16 dp and general corners at 8 dp. The 4 dp radii are for small
   * labels, and 2 dp is for indicators.
   */
  val cardRadius = 12.dp
  val chipRadius = 16.dp
  val radiusSmall = 4.dp
  val radiusLarge = 16.dp
  val borderRadiusS = 4.dp
  val labelCornerRadius = 4.dp
  val LargeCornerRadius = 16.dp
  val SidebarCornerRadius = 12.dp
  val indicatorCornerRadius = 2.dp
  val tabCornerRadius = 8.dp

  /**
   * Sizes of icons, images, buttons and placeholders.
   */
  val iconTiny = 12.dp
  val iconSmall = 16.dp
  val iconSizeSmall = 16.dp
  val iconSize = 24.dp
  val iconNormal = 24.dp
  val iconSizeLarge = 48.dp
  val closeIconSize = 24.dp
  val popupIconSize = 64.dp
  val statusIconSize = 16.dp
  val statusIconOffset = 4.dp
  val circleSize = 40.dp
  val avatarSize = 40.dp
  val sizeSmall = 24.dp
  val sizeLarge = 120.dp
  val animationSize = 120.dp
  val baggageBoxSize = 56.dp
  val lineHeight = 12.dp
  val heightTiny = 20.dp
  val heightXSmall = 24.dp
  val heightSmall = 36.dp
  val heightMedium = 40.dp
  val heightLarge = 48.dp
  val HeaderImageHeight = 200.dp
  /**
   * A 0 dp size keeps the image in the layout while it occupies no space.
   */
  val HiddenImageSize = 0.dp
  val MealImageHeight = 120.dp
  val imageHeight = 120.dp
  val calendarDayHeight = 48.dp
  val calendarDayVerticalPadding = 4.dp
  val shimmerWidth = 32.dp
  val shimmerBottomPadding = 4.dp
  val shimmerLineWidth = 120.dp
  val barHeight = 48.dp
  val timerUnitMinWidth = 24.dp
  val switchHeight = 40.dp
  val tabHeight = 40.dp
  val tabPadding = 4.dp
  /**
   * The loading placeholder is a 120 by 120 dp icon over a 160 by 16 dp label, with 8 dp dots
   * spaced 4 dp apart and offset by 8 dp.
   */
  val loadingIconWidth = 120.dp
  val loadingIconHeight = 120.dp
  val loadingLabelWidth = 160.dp
  val loadingLabelHeight = 16.dp
  val loadingDotSize = 8.dp
  val loadingDotSpacing = 4.dp
  val loadingDotOffset = 8.dp
  val stripeInset = 2.dp
  val stripeSpacing = 8.dp

  /**
   * Bottom sheets and switch areas.
   */
  val sheetBottomPadding = 24.dp
  val sheetTitleTopPadding = 24.dp
  val sheetDescriptionTopPadding = 8.dp
  val sheetVerticalPadding = 24.dp
  val BottomSheetBottomPadding = 24.dp
  val bottomSheetSectionVerticalTitlePadding = 16.dp
  val bottomSheetExpansionSpacing = 16.dp
  /**
   * The sheet handle is 40 dp wide and 4 dp high, set 8 dp below the sheet's top edge.
   */
  val bottomSheetIndicatorWidth = 40.dp
  val handleTopPadding = 8.dp
  val handleHeight = 4.dp
  val closeIconEndPadding = 16.dp
  val iconTopOffsetAdjustment = 8.dp
  val switchAreaVerticalPadding = 12.dp
  val switchAreaIconSize = 16.dp
  val switchAreaTextSpacing = 12.dp

  /**
   * Elevations.
   */
  val cardElevation = 2.dp
  /**
   * A tonalElevation of 0 dp adds no tonal tint when passed to a Material 3 Surface, while cards
   * and tabs use 2 dp of shadow elevation.
   */
  val tonalElevation = 0.dp
  val tabElevation = 2.dp
  val tooltipElevation = 4.dp

  /**
   * Tooltips.
   */
  val tooltipIconSize = 16.dp
  val tooltipStartPadding = 4.dp
  val tooltipHeight = 16.dp
  val tooltipScreenMargin = 16.dp
  val tooltipHorizontalPadding = 12.dp
  val tooltipOffset = 4.dp
  /**
   * The caret is 16 dp wide by 8 dp high, and the 4 dp tooltipOffset is a separate value from the
   * caret height.
   */
  val tooltipCaretHeight = 8.dp
  val tooltipCaretWidth = 16.dp

}
