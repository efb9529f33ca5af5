package usecase

import app.localization.LocalizedStrings
import app.theme.AppTypography
import com.renbefen.pegasus.R
import pgs.ui.PgsTextUiModel
import pgs.ui.SpannableItem

/**
 * The travel assistant's checklist of what to take to the airport for one flight. Every flight
 * needs the boarding pass. A domestic flight asks for an identity card; an international flight,
 * and a domestic-coded flight that crosses a border (isFakeDomestic), ask for a passport or an
 * identity card the destination accepts, whose details link calls onIdCardInfoMessageClicked.
 */
class GetTravelAssistantFlightChecklistItemsUseCase {

    fun getChecklistItems(
        isDomestic: Boolean,
        isFakeDomestic: Boolean,
        onIdCardInfoMessageClicked: () -> Unit
    ): List<PgsTextUiModel> {
        val items = mutableListOf(plainItem(R.string.torreNor_flightPreparationArea_boardingPass_text))
        if (isDomestic && !isFakeDomestic) {
            items += plainItem(R.string.torreNor_flightPreparationArea_domestic_idCard_text)
        } else {
            items += plainItem(R.string.torreNor_flightPreparationArea_international_passport_text)
            val detailsText = LocalizedStrings.getString(R.string.torreNor_flightPreparationArea_international_idCard_viewDetails_text)
            items += PgsTextUiModel(
                LocalizedStrings.getString(R.string.torreNor_flightPreparationArea_international_idCard_text) + " " + detailsText,
                AppTypography.text(),
                listOf(SpannableItem(detailsText, AppTypography.linkTextStyle().toSpanStyle(), onIdCardInfoMessageClicked))
            )
        }
        return items
    }

    private fun plainItem(textId: Int): PgsTextUiModel =
        PgsTextUiModel(LocalizedStrings.getString(textId), AppTypography.text())
}
