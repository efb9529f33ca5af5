/*
 * Builds the same-seat suggestion dialog from the shared SeatSuggestionState and handles its two
 * buttons. Each read of items rebuilds the list in a fixed order: title, subtitle, current flight,
 * its selected seats, a second subtitle, one row per other flight, the total price area and, when
 * present, a warning. The primary button puts the suggested seats into the cart and finishes with
 * result 1. The secondary finishes as canceled and leaves the cart alone.
 * SeatSuggestionState.suggestion must be set before items is read, or the rows fall back to empty
 * or default values.
 */
package app.galrovex

import android.app.Activity
import app.cards.CustomMargin
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class SameSeatSuggestionScreen : SeatSuggestion() {

    /**
     * Both button labels are looked up once, when the screen object is created, while the item
     * texts are looked up again on every read of items.
     */
    private var selectSameSeatsText = LocalizedStrings.getString(R.string.melteDex_sameSeatSuggestionForAllFlights_selectSameSeats_button)
    private var cancelText = LocalizedStrings.getString(R.string.melteDex_sameSeatSuggestionForAllFlights_cancel_button)

    override val items: List<WarningListItem>
        get() {
        val items = arrayListOf<WarningListItem>()

        // Title and subtitle
        items.add(
            TitleItemUIModel(
                LocalizedStrings.getString(R.string.melteDex_sameSeatSuggestionForAllFlights_title)
            )
        )
        items.add(
            SubTitleItemUIModel(
                R.string.melteDex_sameSeatSuggestionForAllFlights_selectedSeatsArea_subtitle,
                R.string.melteDex_sameSeatSuggestionForAllFlights_selectedSeatsArea_subtitle
            )
        )

        // Selected seats area
        items.add(CurrentFlightTitleItemUIModel(SeatSuggestionState.getSegmentLabel()))
        items.add(
            SelectedSeatsAreaItemUIModel(
                SeatSuggestionState.getFareLines(),
                CustomMargin(
                    R.dimen.space_medium,
                    R.dimen.zero,
                    R.dimen.space_medium,
                    R.dimen.space_x_large
                )
            )
        )

        // Other flights subtitle
        items.add(
            SubTitleItemUIModel(
                R.string.melteDex_sameSeatSuggestionForAllFlights_otherFlights_subtitle,
                R.string.melteDex_sameSeatSuggestionForAllFlights_otherFlights_subtitle
            )
        )

        // Other segments
        for (label in SeatSuggestionState.getSegmentDescriptions()) {
            // One row per other flight of the suggestion, labelled with its departure and arrival
            // port; there are none when the suggestion has no other flights.
            items.add(RemainingFlightItemUIModel(label))
        }

        // Total fare area
        items.add(
            TotalPriceAreaItemUIModel(
                SeatSuggestionState.getTotalFareTitle(),
                SeatSuggestionState.getSummaryText().orEmpty(),
                CustomMargin(
                    R.dimen.space_medium,
                    R.dimen.space_large,
                    R.dimen.space_medium,
                    R.dimen.space_xx_large
                )
            )
        )

        // Warning, if the suggestion carries additional info
        SeatSuggestionState.getFirstSuggestion()?.let { firstSuggestion ->
            items.add(
                NotEmergencyExitSeatWarningUIModel(
                    firstSuggestion
                )
            )
        }
        return items
    }

    override fun onPrimaryAction() {
        // The seats are added to the cart before the activity is finished and before the continue
        // is tracked.
        SeatSuggestionState.applySuggestedSeats()
        view.finishActivity(1)
        // Taking the same seats is this dialog's continue.
        onContinueClick()
    }

    override fun onSecondaryAction() {
        view.finishActivity(Activity.RESULT_CANCELED)
        onCancelClick()
    }

    override val primaryButtonText: String
        get() = selectSameSeatsText

    override val secondaryButtonText: String
        get() = cancelText

    /**
     * Base skip handling runs first, then the exit is tracked.
     */
    override fun onSeatSelectionSkipped() {
        super.onSeatSelectionSkipped()
        onExitClick()
    }
}
