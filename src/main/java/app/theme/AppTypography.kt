package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles. Each is one of the Material 3 type scale's roles (the library's default
 * sizes, line heights and weights) chosen by what the name says: titles, labels, buttons, captions,
 * bodies; "bold" and "semibold" names raise the weight, a size in the name (body12) sets it, and
 * h1 to h6 follow the headline scale. Each style has the text colour (navy), as a page's scaffold gives
 * its content a transparent one (ScaffoldModel); a call may set another.
 */
object AppTypography {

    private val m3 = Typography().run {
        fun TextStyle.inked() = copy(color = ColorPalette.navy)
        copy(displayLarge = displayLarge.inked(), displaySmall = displaySmall.inked(), headlineSmall = headlineSmall.inked(),
            titleLarge = titleLarge.inked(), titleMedium = titleMedium.inked(), titleSmall = titleSmall.inked(), bodyMedium = bodyMedium.inked(),
            bodySmall = bodySmall.inked(), labelLarge = labelLarge.inked(), labelMedium = labelMedium.inked(), labelSmall = labelSmall.inked())
    }

    val actionButton: TextStyle = m3.labelLarge
    fun actionMessageStyle(): TextStyle = m3.labelLarge
    fun actionTextStyle(): TextStyle = m3.labelLarge
    val activeTabText: TextStyle = m3.bodyMedium
    val addressStyle: TextStyle = m3.bodyMedium
    fun airportCode(): TextStyle = m3.bodyMedium
    val amount: TextStyle = m3.titleMedium
    val amountStyle: TextStyle = m3.titleMedium
    fun amountStyle(): TextStyle = amountStyle
    fun animatedTextStyle(): TextStyle = m3.bodyMedium
    val badgeLabel: TextStyle = m3.bodySmall
    val baggageIncluded: TextStyle = m3.bodyMedium
    val baggageNotIncluded: TextStyle = m3.bodyMedium
    val banner: TextStyle = m3.bodyMedium
    val bannerHighlight: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    val bannerText: TextStyle = m3.bodyMedium
    val baseM: TextStyle = m3.bodyMedium
    val baseS: TextStyle = m3.bodyMedium
    val basketItemText: TextStyle = m3.bodyMedium
    @get:JvmName("bodyValue")
    val body: TextStyle = m3.bodyMedium
    fun body(): TextStyle = body
    @get:JvmName("typographyBody")
    val Body: TextStyle = m3.bodyMedium
    val body12: TextStyle = m3.bodyMedium.copy(fontSize = 12.sp)
    val body12Bold: TextStyle = body12.copy(fontWeight = FontWeight.Bold)
    val body14: TextStyle = m3.bodyMedium.copy(fontSize = 14.sp)
    val body14Bold: TextStyle = body14.copy(fontWeight = FontWeight.Bold)
    val body2: TextStyle = m3.bodyMedium
    fun body_M05(): TextStyle = m3.bodyMedium
    val bodyBold: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    fun bodyBold(): TextStyle = bodyBold
    @get:JvmName("typographyBodyBold")
    val BodyBold: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    val bodyDefault: TextStyle = m3.bodyMedium
    @get:JvmName("typographyBodym")
    val Bodym: TextStyle = m3.bodyMedium
    val bodyMedium: TextStyle = m3.bodyMedium
    fun bodyMedium(): TextStyle = bodyMedium
    fun bodyMediumEmphasis(): TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    fun bodyRegular(): TextStyle = m3.bodyMedium
    val bodySmall: TextStyle = m3.bodySmall
    fun bodySmall(): TextStyle = bodySmall
    val bodyStyle: TextStyle = m3.bodyMedium
    fun bodyStyle(): TextStyle = bodyStyle
    @get:JvmName("typographyBodyText")
    val BodyText: TextStyle = m3.bodyMedium
    val bodyText: TextStyle = m3.bodyMedium
    fun bodyText(): TextStyle = bodyText
    val bodyTextMedium: TextStyle = m3.bodyMedium
    fun bodyTextStyle(): TextStyle = m3.bodyMedium
    val boldText: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    val bottomSheetInfo: TextStyle = m3.bodySmall
    val bottomSheetTitle: TextStyle = m3.titleMedium
    @get:JvmName("typographyBulletText")
    val BulletText: TextStyle = m3.bodyMedium
    val bulletTextStyle: TextStyle = m3.bodyMedium
    val bundleAmountLabelStyle: TextStyle = m3.labelMedium
    fun bundleButtonStyle(): TextStyle = m3.labelLarge
    val bundleOperationalTextStyle: TextStyle = m3.bodyMedium
    val bundleTitleStyle: TextStyle = m3.titleMedium
    @get:JvmName("buttonValue")
    val button: TextStyle = m3.labelLarge
    val buttonLabel: TextStyle = m3.labelLarge
    fun buttonLabel(): TextStyle = buttonLabel
    fun buttonStyle(): TextStyle = m3.labelLarge
    @get:JvmName("typographyButtonText")
    val ButtonText: TextStyle = m3.labelLarge
    val buttonText: TextStyle = m3.labelLarge
    fun buttonText(): TextStyle = buttonText
    val buttonTextStyle: TextStyle = m3.labelLarge.copy(color = ColorPalette.navy)
    val buttonTwo: TextStyle = m3.labelLarge
    fun c13TextStyle2(): TextStyle = m3.bodyMedium
    fun c31TextStyle2(): TextStyle = m3.bodyMedium
    fun c34TextStyle2(): TextStyle = m3.bodyMedium
    val cancelledBoldTextStyle: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    val cancelledFlightBadgeStyle: TextStyle = m3.bodySmall
    val cancelledTextStyle: TextStyle = m3.bodyMedium
    @get:JvmName("typographyCaption")
    val Caption: TextStyle = m3.bodySmall
    @get:JvmName("captionValue")
    val caption: TextStyle = m3.bodySmall
    fun caption(): TextStyle = caption
    val captionEmphasis: TextStyle = m3.bodySmall.copy(fontWeight = FontWeight.Bold)
    fun captionStyle(): TextStyle = m3.bodySmall
    val cardTitle: TextStyle = m3.titleMedium
    val chipText: TextStyle = m3.bodyMedium
    fun chipTextStyle(): TextStyle = m3.bodyMedium
    val cityText: TextStyle = m3.bodyMedium
    val connected: TextStyle = m3.bodyMedium
    fun copyTextStyle(): TextStyle = m3.bodyMedium
    val counterStyle: TextStyle = m3.bodyMedium
    fun currencyStyle(): TextStyle = m3.bodyMedium
    val dayDefault: TextStyle = m3.bodyMedium
    val dayDisabled: TextStyle = m3.bodyMedium
    fun dayOfWeekLabel(): TextStyle = m3.labelMedium
    val daySelected: TextStyle = m3.bodyMedium
    @get:JvmName("typographyDefault")
    val Default: TextStyle = m3.bodyMedium
    val defaultText: TextStyle = m3.bodyMedium
    fun departureDateStyle(): TextStyle = m3.bodyMedium
    val description: TextStyle = m3.bodyMedium
    fun descriptionDefault(): TextStyle = m3.bodyMedium
    fun descriptionStyle(): TextStyle = m3.bodyMedium
    val detail: TextStyle = m3.bodySmall
    @get:JvmName("typographyDetail")
    val Detail: TextStyle = m3.bodySmall
    val detailLabel: TextStyle = m3.labelMedium
    val detailText: TextStyle = m3.bodySmall
    val detailValue: TextStyle = m3.titleMedium
    val dialogDescription: TextStyle = m3.bodyMedium
    val dialogTitle: TextStyle = m3.titleMedium
    fun disabled(): TextStyle = m3.bodyMedium
    val disabledButtonText: TextStyle = m3.labelLarge
    fun discoverButtonStyle(): TextStyle = m3.labelLarge
    val displayDetailsButtonStyle: TextStyle = m3.labelLarge
    val dividerLabel: TextStyle = m3.labelMedium
    val durationStyle: TextStyle = m3.bodyMedium
    fun e3TextStyle2(): TextStyle = m3.bodyMedium
    fun editBundleButtonStyle(): TextStyle = m3.labelLarge
    val emptyStateSubtitle: TextStyle = m3.titleSmall
    val emptyStateTitle: TextStyle = m3.titleMedium
    val enabledButtonText: TextStyle = m3.labelLarge
    val endText: TextStyle = m3.bodyMedium
    val endTimeValue: TextStyle = m3.titleMedium
    fun errorTextStyle(): TextStyle = m3.bodyMedium
    val fareCheapest: TextStyle = m3.bodyMedium
    val fareDefault: TextStyle = m3.bodyMedium
    val fareDisabled: TextStyle = m3.bodyMedium
    val fareItemText: TextStyle = m3.bodyMedium
    val fareSelected: TextStyle = m3.bodyMedium
    val firstLineStyle: TextStyle = m3.bodyMedium
    fun flightClockTime(): TextStyle = m3.titleMedium
    fun flightInformationStyle(): TextStyle = m3.bodySmall
    val flightInfoText: TextStyle = m3.bodySmall
    fun flightInfoTitle(): TextStyle = m3.titleMedium
    val freePrice: TextStyle = m3.titleMedium
    @get:JvmName("typographyFreePrice")
    val FreePrice: TextStyle = m3.titleMedium
    @get:JvmName("typographyGroupTitle")
    val GroupTitle: TextStyle = m3.titleMedium
    fun h1(): TextStyle = m3.displayLarge
    val h6: TextStyle = m3.titleLarge
    val heading: TextStyle = m3.headlineSmall
    fun heading_l(): TextStyle = m3.headlineSmall
    val headline: TextStyle = m3.headlineSmall
    fun headlineBold(): TextStyle = m3.headlineSmall.copy(fontWeight = FontWeight.Bold)
    val headlineMedium: TextStyle = m3.headlineSmall
    fun headlineStyle(): TextStyle = m3.headlineSmall
    val highlightedStyle: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    val highlightText: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.Bold)
    val iconLabelStyle: TextStyle = m3.labelMedium
    val infoLabel: TextStyle = m3.labelMedium
    fun informationTextStyle(): TextStyle = m3.bodySmall
    val infoText: TextStyle = m3.bodySmall
    @get:JvmName("typographyInfoText")
    val InfoText: TextStyle = m3.bodySmall
    @get:JvmName("typographyInfoTitle")
    val InfoTitle: TextStyle = m3.titleMedium
    val infoTitle: TextStyle = m3.titleMedium
    fun inputTextStyle(): TextStyle = m3.bodyMedium
    fun invoiceCaptionRegular(): TextStyle = m3.bodySmall
    val itemDescription: TextStyle = m3.bodyMedium
    val itemStatus: TextStyle = m3.bodyMedium
    val itemSubtitle: TextStyle = m3.titleSmall
    val itemTitle: TextStyle = m3.titleMedium
    @get:JvmName("typographyLabel")
    val Label: TextStyle = m3.labelMedium
    @get:JvmName("labelValue")
    val label: TextStyle = m3.labelMedium
    val labelDisabled: TextStyle = m3.labelMedium
    val labelEnabled: TextStyle = m3.labelMedium
    val labelLarge: TextStyle = m3.labelLarge
    fun labelLarge(): TextStyle = labelLarge
    val labelMedium: TextStyle = m3.labelMedium
    fun labelMedium(): TextStyle = labelMedium
    val labelSmall: TextStyle = m3.labelSmall
    val labelStyle: TextStyle = m3.labelMedium
    fun labelStyle(): TextStyle = labelStyle
    val labelText: TextStyle = m3.labelMedium
    fun labelTextStyle(): TextStyle = m3.labelMedium
    fun largeAmountStyle(): TextStyle = m3.titleMedium
    val link: TextStyle = m3.labelLarge
    val linkText: TextStyle = m3.labelLarge
    val linkTextStyle: TextStyle = m3.labelLarge
    fun linkTextStyle(): TextStyle = linkTextStyle
    val loadingLabel: TextStyle = m3.labelMedium
    val logoutMessageTextStyle: TextStyle = m3.bodyMedium
    val mealName: TextStyle = m3.bodyMedium
    val medium: TextStyle = m3.bodyMedium
    val message: TextStyle = m3.bodyMedium
    fun monthName(): TextStyle = m3.bodyMedium
    val negativeTextStyle: TextStyle = m3.bodyMedium
    fun nextDayLabel(): TextStyle = m3.labelMedium
    val nextMeal: TextStyle = m3.bodyMedium
    val normal: TextStyle = m3.bodyMedium
    val noteText: TextStyle = m3.bodySmall
    val noticeText: TextStyle = m3.bodyMedium
    val openFlightBadgeStyle: TextStyle = m3.bodySmall
    fun optionTextStyle(): TextStyle = m3.bodyMedium
    fun p6TextStyle2(): TextStyle = m3.bodyMedium
    val passengerInfo: TextStyle = m3.bodySmall
    val passengerLabel: TextStyle = m3.labelMedium
    val passengerName: TextStyle = m3.bodyMedium
    val pastFlightBadgeStyle: TextStyle = m3.bodySmall
    fun pgsSmallText(): TextStyle = m3.bodySmall
    fun pillTextStyle(): TextStyle = m3.bodyMedium
    fun placeholderStyle(): TextStyle = m3.bodyMedium
    fun placeholderTextStyle(): TextStyle = m3.bodyMedium
    fun pnrLabel(): TextStyle = m3.labelMedium
    fun pnrValue(): TextStyle = m3.titleMedium
    val pointAmountTextStyle: TextStyle = m3.titleMedium
    val pointDescriptionTextStyle: TextStyle = m3.bodyMedium
    fun portSubtitle(): TextStyle = m3.titleSmall
    fun portTitle(): TextStyle = m3.titleMedium
    val positiveTextStyle: TextStyle = m3.bodyMedium
    val previousTime: TextStyle = m3.titleMedium
    @get:JvmName("typographyPrice")
    val Price: TextStyle = m3.titleMedium
    val price: TextStyle = m3.titleMedium
    fun priceStyle(): TextStyle = m3.titleMedium
    val primary: TextStyle = m3.bodyMedium
    fun primary(): TextStyle = primary
    fun primaryText(): TextStyle = m3.bodyMedium
    val primaryTextStyle: TextStyle = m3.bodyMedium
    val regular: TextStyle = m3.bodyMedium
    val regularStyle: TextStyle = m3.bodyMedium
    val retryButton: TextStyle = m3.labelLarge
    val route: TextStyle = m3.bodyMedium
    val routeLabel: TextStyle = m3.labelMedium
    val routeStyle: TextStyle = m3.bodyMedium
    val routeTime: TextStyle = m3.titleMedium
    val routeTitle: TextStyle = m3.titleMedium
    val rowText: TextStyle = m3.bodyMedium
    fun s0TextStyle2(): TextStyle = m3.bodyMedium
    @get:JvmName("typographySB1")
    val SB1: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
    @get:JvmName("typographySB2")
    val SB2: TextStyle = m3.bodyMedium.copy(fontWeight = FontWeight.SemiBold)
    val secondary: TextStyle = m3.bodySmall
    fun secondary(): TextStyle = secondary
    fun secondaryBodyStyle(): TextStyle = m3.bodySmall
    fun secondaryText(): TextStyle = m3.bodySmall
    val secondaryTextStyle: TextStyle = m3.bodySmall
    val secondLineStyle: TextStyle = m3.bodyMedium
    val sectionTitle: TextStyle = m3.titleMedium
    fun sectionTitleStyle(): TextStyle = m3.titleMedium
    @get:JvmName("typographySegmentTitle")
    val SegmentTitle: TextStyle = m3.titleMedium
    val selectedTabStyle: TextStyle = m3.bodyMedium
    val separator: TextStyle = m3.bodyMedium
    val smallText: TextStyle = m3.bodySmall
    val spanTextStyle: TextStyle = m3.bodyMedium
    fun spanStyles(): TextStyle = highlightText
    val ssrAdditionalInfoStyle: TextStyle = m3.bodySmall
    val ssrInfoTextStyle: TextStyle = m3.bodySmall
    val ssrTextStyle: TextStyle = m3.bodyMedium
    val style: TextStyle = m3.bodyMedium
    val subHeaderTitle: TextStyle = m3.headlineSmall
    val subtitle: TextStyle = m3.titleSmall
    fun subtitle(): TextStyle = subtitle
    val subtitleStyle: TextStyle = m3.titleSmall
    val summaryLabel: TextStyle = m3.labelMedium
    val switchSelectedText: TextStyle = m3.bodyMedium
    val switchUnselectedText: TextStyle = m3.bodyMedium
    val tabLabel: TextStyle = m3.labelMedium
    val tabText: TextStyle = m3.bodyMedium
    fun tagText(): TextStyle = m3.bodySmall
    val tertiaryButton: TextStyle = m3.labelLarge
    fun text(): TextStyle = m3.bodyMedium
    val textButton: TextStyle = m3.labelLarge
    fun textButtonStyle(): TextStyle = m3.labelLarge
    val textStyle: TextStyle = m3.bodyMedium
    fun textStyle(): TextStyle = textStyle
    val textStyleSelected: TextStyle = m3.bodyMedium
    val textStyleUnselected: TextStyle = m3.bodyMedium
    fun textSwitchSelected(): TextStyle = m3.bodyMedium
    fun textSwitchUnselected(): TextStyle = m3.bodyMedium
    val timeLabel: TextStyle = m3.labelMedium
    val timerLabel: TextStyle = m3.labelMedium
    val timerText: TextStyle = m3.titleMedium
    val timerUnitLabel: TextStyle = m3.labelMedium
    val timeText: TextStyle = m3.titleMedium
    val timeUnitLabel: TextStyle = m3.labelMedium
    val timeValue: TextStyle = m3.titleMedium
    @get:JvmName("typographyTitle")
    val Title: TextStyle = m3.titleMedium
    @get:JvmName("titleValue")
    val title: TextStyle = m3.titleMedium
    fun titleBold(): TextStyle = m3.titleMedium.copy(fontWeight = FontWeight.Bold)
    fun titleDefault(): TextStyle = m3.titleMedium
    val titleLarge: TextStyle = m3.titleLarge
    val titleMedium: TextStyle = m3.titleMedium
    val titleS: TextStyle = m3.titleMedium
    val titleSmall: TextStyle = m3.titleSmall
    val titleStyle: TextStyle = m3.titleMedium
    fun titleStyle(): TextStyle = titleStyle
    val titleText: TextStyle = m3.titleMedium
    fun titleTextStyle(): TextStyle = m3.titleMedium
    val tooltip: TextStyle = m3.bodySmall
    val tooltipLabel: TextStyle = m3.bodySmall
    val tooltipStyle: TextStyle = m3.bodySmall
    val tooltipText: TextStyle = m3.bodySmall
    val tooltipTextStyle: TextStyle = m3.bodySmall
    fun tooltipTextStyle(): TextStyle = tooltipTextStyle
    fun totalPriceErrorMessage(): TextStyle = m3.titleMedium
    fun tripInfo(): TextStyle = m3.bodySmall
    val tripSummaryButton: TextStyle = m3.labelLarge
    @get:JvmName("typographyTSBody1")
    val TSBody1: TextStyle = m3.bodyMedium
    @get:JvmName("typographyTSBody2")
    val TSBody2: TextStyle = m3.bodyMedium
    val unselectedTabStyle: TextStyle = m3.bodyMedium
    val value: TextStyle = m3.titleMedium
    val valueStyle: TextStyle = m3.titleMedium
    fun valueStyle(): TextStyle = valueStyle
    val warning: TextStyle = m3.bodyMedium
    fun warningTitleStyle(): TextStyle = m3.titleMedium
    fun yearLabel(): TextStyle = m3.labelMedium
    fun getBody(): TextStyle = body
    fun getButton(): TextStyle = button
    fun getCaption(): TextStyle = caption
    fun getLabel(): TextStyle = label
    fun getS24S16SecondaryTextStyle(): TextStyle = m3.bodySmall
    fun getTitle(): TextStyle = title
}
