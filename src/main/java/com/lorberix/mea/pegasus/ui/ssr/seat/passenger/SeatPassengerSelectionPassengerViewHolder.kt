/*
 * Shows one passenger row in the seat passenger-selection list: a shortened name, a baby or
 * profile icon, either a selection prompt or the chosen seat with its fare, and a highlighted
 * background when the row is selected. The adapter calls bindModel, which stores the model,
 * installs the click callback and then runs the setters. bindNavigationFlow picks one of four
 * binders by flow code, and each binder chooses between the prompt and the seat/fare layout
 * through setPromptVisibility. Fare text comes either from the model's fareInformation or from
 * getSeatFareLabel, and flow 0 also reads the shared SeatBookingStore SSR code map.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.passenger

import android.view.ViewGroup
import android.widget.LinearLayout
import animation.formatOrFreeLabel
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.model3.SeatFare
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.ssr.seat.SeatBookingStore
import com.renbefen.pegasus.R
import seat.passenger.SeatPassengerSelectionPassengerUIModel

class SeatPassengerSelectionPassengerViewHolder(parent: ViewGroup) :
    DisposingViewHolder(parent, R.layout.list_item_passenger_selection_passenger) {

    @BindView(R.id.list_item_passenger_selection_passenger_text_view_passenger_name)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.list_item_passenger_selection_passenger_text_view_selected_seat)
    lateinit var textViewSelectedSeat: PGSTextView

    @BindView(R.id.list_item_passenger_selection_passenger_text_view_selected_fare)
    lateinit var textViewSelectedFare: PGSTextView

    @BindView(R.id.list_item_passenger_selection_passenger_passenger_icon)
    lateinit var passengerIcon: PGSImageView

    @BindView(R.id.list_item_passenger_selection_passenger_layout_choice)
    lateinit var layoutChoice: LinearLayout

    @BindView(R.id.list_item_passenger_selection_passenger_text_view_prompt_select_label)
    lateinit var textViewPromptSelectLabel: PGSTextView

    /**
     * Holds the passenger last bound; bindNavigationFlow passes this field, not a parameter, to
     * the binders.
     */
    lateinit var model: SeatPassengerSelectionPassengerUIModel

    fun bindModel(model: SeatPassengerSelectionPassengerUIModel, onItemClick: (SeatPassengerSelectionPassengerUIModel) -> Unit) {
        // The lambda captures the model given to this call, so on a recycled holder a click
        // reports the passenger bound most recently.
        itemView.setOnClickListener {
            onItemClick(model)
        }
        // Must be assigned before bindNavigationFlow runs, because that method reads this lateinit
        // field and would throw if it were still unset.
        this.model = model
        setPassengerName(model)
        setInfantIcon(model.hasInfant)
        bindNavigationFlow(model.navigationFlow)
        setSelectedBackground(model.selected)
    }

    // Shortens the surname to the initial of its last word
    fun formatPassengerName(name: String, surname: String): String {
        // Takes the first character of the last space-separated word, e.g. "Ada", "de la Cruz"
        // gives "Ada C."; trailing spaces are dropped first, and an empty surname throws.
        val shortSurname = "${surname.trimEnd().split(" ").last().first()}."
        return "$name $shortSurname"
    }

    fun getSeatFareLabel(selectedSeatFare: SeatFare?): String {
        // A null selectedSeatFare falls back to a default-constructed FareAmount, so the label is
        // still formatted, with the included-seat string passed as the free label.
        val fare = selectedSeatFare?.fare ?: FareAmount()
        return fare.formatOrFreeLabel(freeLabelStringRes = R.string.melteDex_packageIncludedSeat_label)
    }

    fun setPromptVisibility(promptNeeded: Boolean) {
        // The prompt label and the choice layout are toggled in opposite directions, so only one
        // of them is visible after each call.
        textViewPromptSelectLabel.setVisible(promptNeeded)
        layoutChoice.setVisible(promptNeeded.not())
    }

    fun setSelectedBackground(selected: Boolean) {
        itemView.background = ResourceUtils.getDrawable(
            if (selected)
                R.drawable.rounded_rect_4dp_grey200_selected
            else
                R.drawable.rounded_rect_4dp_grey200
        )
    }

    fun setInfantIcon(hasInfant: Boolean) {
        passengerIcon.setImageResource(if (hasInfant) R.drawable.icon_24_baby else R.drawable.ic_profile_24)
    }

    fun setPassengerName(model: SeatPassengerSelectionPassengerUIModel) {
        textViewPassengerName.text =
            formatPassengerName(model.passengerName, model.passengerSurname)
    }

    fun bindNavigationFlow(navigationFlow: Int) {
        // Codes 0, 1, 2 and 21 share the seat-selection binder, 3 is the main menu, 6 is seat
        // selected and 20 is fare selection; any other code leaves the seat, fare and prompt views
        // as they were.
        when (navigationFlow) {
            0,
            1,
            2,
            21 -> bindSeatSelection(
                model,
                navigationFlow
            )
            3 -> bindMainMenuSelection(model)
            6 -> bindSeatSelected(model)
            20 -> bindSeatFareSelection(model)
        }
    }

    fun bindSeatSelection(
        model: SeatPassengerSelectionPassengerUIModel,
        navigationFlow: Int
    ) {
        // In flow 0 with a non-empty SSR code map the seat, fare and prompt texts are cleared, so
        // a recycled holder shows none of another passenger's values.
        if (navigationFlow == 0 && SeatBookingStore.getSsrCodeMap().isNullOrEmpty().not()) {
            textViewSelectedSeat.text = ""
            textViewSelectedFare.text = ""
            textViewPromptSelectLabel.text = ""
            return
        }

        // A seat name alone is not enough: without a SeatFare the row falls back to the prompt.
        if (model.selectedSeatName != null && model.selectedSeatFare != null) {
            setPromptVisibility(false)
            textViewSelectedFare.text = getSeatFareLabel(model.selectedSeatFare)
            textViewSelectedSeat.text = model.selectedSeatName.orEmpty()
        } else {
            setPromptVisibility(true)
            textViewPromptSelectLabel.text = LocalizedStrings.getString(R.string.melteDex_passengerListArea_web_seatSelection_label)
        }
    }

    fun bindSeatSelected(model: SeatPassengerSelectionPassengerUIModel) {
        setPromptVisibility(false)
        textViewSelectedSeat.text = model.selectedSeatName.orEmpty()

        // A seat bought earlier, or one that matches the assigned seat, shows the model's
        // fareInformation instead of a newly formatted price.
        if (model.purchasedBefore || model.assignedSeatCode == model.selectedSeatName) {
            textViewSelectedFare.text = model.fareInformation
        } else {
            // When selectedSeatFare is null, the fare text is left unchanged.
            model.selectedSeatFare?.run {
                textViewSelectedFare.setTextKeepBounds(getSeatFareLabel(this))
            }
        }
    }

    fun bindMainMenuSelection(model: SeatPassengerSelectionPassengerUIModel) {
        // The prompt shows only when neither a selected nor an assigned seat exists; every other
        // case below shows the seat layout.
        setPromptVisibility(model.selectedSeatName == null && model.assignedSeatCode == null)
        if (model.selectedSeatName == null && model.assignedSeatCode == null) {
            textViewPromptSelectLabel.text = LocalizedStrings.getString(R.string.melteDex_passengerListArea_mainMenu_seatSelection_label)
        } else if (model.assignedSeatCode != null && model.assignedSeatCode == model.selectedSeatName) {
            textViewSelectedSeat.text = model.assignedSeatCode.orEmpty()
            textViewSelectedFare.text = model.fareInformation
        } else if (model.assignedSeatCode != null && model.assignedSeatCode != model.selectedSeatName) {
            textViewSelectedSeat.text = model.selectedSeatName.orEmpty()
            textViewSelectedFare.text = getSeatFareLabel(model.selectedSeatFare)
        } else {
            textViewSelectedSeat.text = model.selectedSeatName.orEmpty()
            textViewSelectedFare.text = if (model.purchasedBefore) model.fareInformation else getSeatFareLabel(model.selectedSeatFare)
        }
    }

    fun bindSeatFareSelection(model: SeatPassengerSelectionPassengerUIModel) {
        setPromptVisibility(false)
        // The two values also compare equal when both are null, which takes this branch.
        if (model.selectedSeatName == model.assignedSeatCode) {
            textViewSelectedSeat.text = model.assignedSeatCode
            textViewSelectedFare.text = model.fareInformation
        } else {
            textViewSelectedSeat.text = model.selectedSeatName
            model.selectedSeatFare?.run {
                textViewSelectedFare.setTextKeepBounds(getSeatFareLabel(this))
            }
        }
    }
}
