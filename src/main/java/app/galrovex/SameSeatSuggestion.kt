/*
 * Presents the confirmation dialog for a same-seat offer, listing the chosen seats and their total
 * price. The dialog rows are rebuilt from SeatSuggestionState on every read of items. The
 * inherited setWarningType pushes those rows to the view and refreshes the buttons. The primary
 * button finishes the activity with 2 and marks the result as shown, and the secondary button
 * finishes it with 0.
 */
package app.galrovex

import app.cards.CustomMargin
import app.catering2.isPreorderFlowEnabled
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class SameSeatSuggestion : SeatSuggestion() {

    /**
     * Recomputed on every read: the baggage label when the preorder flow is enabled, otherwise the
     * meal label.
     */
    val proceedButtonTextId: Int
        get() = when {
            isPreorderFlowEnabled() -> R.string.melteDex_sameSeatOfferConfirmation_proceedToBaggage_button
            else -> R.string.melteDex_sameSeatOfferConfirmation_proceedToMeal_button
        }

    /**
     * Resolved once, at construction, from proceedButtonTextId. A later change to the preorder
     * flag leaves it as it is unless this var is reassigned.
     */
    var proceedButtonText: String =
            LocalizedStrings.getString(proceedButtonTextId)

    var viewSeatsButtonText: String =
            LocalizedStrings.getString(R.string.melteDex_sameSeatOfferConfirmation_viewSeats_button)

    override val primaryButtonText: String
        get() = proceedButtonText

    override val secondaryButtonText: String
        get() = viewSeatsButtonText

    /**
     * Returns a new list on each access, always in this order: title, subtitle, selected seats,
     * divider, total price. Margin values are dimension resource ids.
     */
    override val items: List<WarningListItem>?
        get() = mutableListOf<WarningListItem>().apply {
            add(
                TitleItemUIModel(
                    text = LocalizedStrings.getString(R.string.melteDex_sameSeatOfferConfirmation_title),
                    icon = R.drawable.v2_ic_filled_small_checkmark,
                    iconInnerTint = R.color.neutral_white,
                    iconOuterTint = R.color.success
                )
            )
            add(
                SubTitleItemUIModel(
                    textId = R.string.melteDex_sameSeatSuggestionForAllFlights_selectedSeatsArea_subtitle,
                    boldPartId = R.string.melteDex_sameSeatSuggestionForAllFlights_selectedSeatsArea_subtitle
                )
            )
            add(
                SelectedSeatsAreaItemUIModel(
                    passengerList = SeatSuggestionState.getFareLines(),
                    margin = CustomMargin(
                        R.dimen.space_medium,
                        R.dimen.space_x_small,
                        R.dimen.space_medium,
                        R.dimen.zero
                    )
                )
            )
            add(
                DividerItemUIModel(
                    margin = CustomMargin(
                        R.dimen.space_medium,
                        R.dimen.zero,
                        R.dimen.space_medium,
                        R.dimen.zero
                    )
                )
            )
            // A null summary from SeatSuggestionState becomes an empty price string.
            add(
                TotalPriceAreaItemUIModel(
                    labelText = LocalizedStrings.getString(R.string.melteDex_sameSeatOfferConfirmation_totalFarreForSeats_label),
                    price = SeatSuggestionState.getSummaryText(true).orEmpty(),
                    margin = CustomMargin(
                        R.dimen.space_medium,
                        R.dimen.zero,
                        R.dimen.space_medium,
                        R.dimen.space_medium
                    )
                )
            )
        }

    /**
     * The activity is finished before resultShown is set to true. The secondary action leaves
     * resultShown unchanged.
     */
    override fun onPrimaryAction() {
        view.finishActivity(2)
        SeatSuggestionState.resultShown = true
    }

    override fun onSecondaryAction() {
        view.finishActivity(0)
    }
}
