/*
 * Binds one passenger row of the check-in passenger selection list: a checkbox for the passenger,
 * plus optional checkboxes for an extra-seat passenger shown as cabin baggage and for an infant.
 * bind stores the model, then fills the adult, infant and cabin baggage sections in that order.
 * Passengers already checked in or auto-checked-in are shown checked and disabled. User toggles
 * write selected or infantSelected back into the stored model and report it through the
 * PassengerSelectionListener, and the adult and cabin baggage boxes are kept in step.
 */
package com.lorberix.mea.pegasus.ui.checkin.passengerselection

import android.view.ViewGroup
import android.widget.CompoundButton
import animation.setVisible
import butterknife.BindView
import butterknife.OnCheckedChanged
import app.cards.DisposingViewHolder
import checkin.PassengerSelectionItemModel
import checkin.PassengerSelectionListener
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.extensions.setVisibility
import app.localization.LocalizedStrings
import app.util4.BooleanUtils
import app.util4.wrapInParentheses

class CheckinPassengerSelectionViewHolder(
    parent: ViewGroup,
    private val listener: PassengerSelectionListener,
) : DisposingViewHolder(parent, R.layout.list_item_checkin_passenger_selection) {

    @BindView(R.id.list_item_checkin_passenger_selection_checkbox_adult)
    lateinit var checkBoxAdult: PGSCheckBox

    @BindView(R.id.list_item_checkin_passenger_selection_checkbox_cabin_baggage)
    lateinit var checkBoxCabinBaggage: PGSCheckBox

    @BindView(R.id.list_item_checkin_passenger_selection_checkbox_infant)
    lateinit var checkBoxInfant: PGSCheckBox

    @BindView(R.id.list_item_checkin_passenger_selection_textview_infant_info)
    lateinit var textViewInfantInfo: PGSTextView

    @BindView(R.id.list_item_checkin_passenger_selection_textview_cabin_baggage_info)
    lateinit var textViewCabinBaggageInfo: PGSTextView

    @BindView(R.id.list_item_checkin_passenger_selection_textview_info_message)
    lateinit var textViewInfoMessage: PGSTextView

    /**
     * The adult listener is attached in code, so any programmatic change to
     * checkBoxAdult.isChecked, including during bind, also calls onCheckedChanged.
     */
    init {
        checkBoxAdult.setOnCheckedChangeListener(::onCheckedChanged)
    }

    private lateinit var model: PassengerSelectionItemModel

    fun bind(model: PassengerSelectionItemModel) {
        // Stored before the sections are bound because setting checkbox states can fire
        // onCheckedChanged, which reads model.
        this.model = model
        bindAdultSection(model)
        bindInfantSection(model)
        bindCabinBaggageSection(model)
    }

    private fun bindCabinBaggageSection(model: PassengerSelectionItemModel) {
        val passenger = model.passenger
        // The extra-seat passenger is the one shown as cabin baggage; without it the box is
        // hidden.
        if (passenger.extraSeatPassenger != null) {
            val cabinBaggage = passenger.extraSeatPassenger
            val isAlreadyCheckedin = BooleanUtils.isTrue(cabinBaggage?.checkinData?.checkinCompleted)
            checkBoxCabinBaggage.isEnabled = !isAlreadyCheckedin
            // A checked-in extra seat stays checked and locked; otherwise the box starts checked
            // only when singleSelected is true.
            checkBoxCabinBaggage.isChecked = isAlreadyCheckedin || model.singleSelected

            checkBoxCabinBaggage.setVisibility(true)
            checkBoxCabinBaggage.text = cabinBaggage?.fullName ?: ""

            textViewCabinBaggageInfo.setVisibility(true)
            textViewCabinBaggageInfo.text = LocalizedStrings.getString(R.string.checkin_passengerSelection_cbbgLabel).wrapInParentheses()
        } else {
            checkBoxCabinBaggage.setVisibility(false)
        }
    }

    private fun bindInfantSection(model: PassengerSelectionItemModel) {
        val passenger = model.passenger
        if (passenger.infantPassenger != null) {
            val infant = passenger.infantPassenger
            val isAlreadyCheckedin = BooleanUtils.isTrue(infant?.checkinData?.checkinCompleted)
            val isAutoCheckIn = BooleanUtils.isTrue(infant?.checkinData?.autoCheckin)
            // An infant that is checked in or auto-checked-in cannot be toggled; for example,
            // autoCheckin true and checkinCompleted false gives a disabled, checked box and a
            // visible info message.
            checkBoxInfant.isEnabled = !isAlreadyCheckedin && !isAutoCheckIn
            checkBoxInfant.isChecked = isAlreadyCheckedin || model.singleInfantSelected || isAutoCheckIn

            checkBoxInfant.setVisibility(true)
            checkBoxInfant.text = infant?.fullName ?: ""

            textViewInfantInfo.setVisibility(true)
            textViewInfantInfo.text = LocalizedStrings.getString(R.string.checkin_passengerSelection_infantLabel).wrapInParentheses()

            // This runs after bindAdultSection, so when an infant exists, the infant's auto
            // check-in flag decides the message visibility instead of the adult's.
            textViewInfoMessage.setVisible(isAutoCheckIn)
        } else {
            checkBoxInfant.setVisibility(false)
            textViewInfantInfo.setVisibility(false)
        }
    }

    private fun bindAdultSection(model: PassengerSelectionItemModel) {
        val isAlreadyCheckedin = BooleanUtils.isTrue(model.passenger.checkinData?.checkinCompleted)
        val isAutoCheckIn = BooleanUtils.isTrue(model.passenger.checkinData?.autoCheckin)

        checkBoxAdult.isEnabled = !isAlreadyCheckedin && !isAutoCheckIn
        checkBoxAdult.isChecked = isAlreadyCheckedin || model.singleSelected || isAutoCheckIn

        val passenger = model.passenger
        // The adult box ends up checked when the passenger is checked in, auto-checked-in or
        // marked selected in the model; a change here fires onCheckedChanged, which updates the
        // cabin baggage box and notifies the listener.
        checkBoxAdult.isChecked = isAlreadyCheckedin || isAutoCheckIn || model.selected
        checkBoxAdult.text = passenger.fullName

        textViewInfoMessage.setVisible(isAutoCheckIn)
    }

    @OnCheckedChanged
    fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Mirrors the adult state onto the cabin baggage box so an extra seat follows its
        // passenger.
        checkBoxCabinBaggage.isChecked = isChecked
        model.selected = isChecked
        listener.onPassengerItemChanged(model)
    }

    @OnCheckedChanged
    fun onCheckedChangedCabinBaggage(buttonView: CompoundButton?, isChecked: Boolean) {
        // Detach the adult listener so syncing its state does not call onCheckedChanged again
        checkBoxAdult.setOnCheckedChangeListener(null)
        checkBoxAdult.isChecked = isChecked
        // The cabin baggage box shares the adult's selected flag, so the listener sees a single
        // selection change for both.
        model.selected = isChecked
        listener.onPassengerItemChanged(model)
        // Reattached only after the model update and listener call, which restores the normal
        // adult-to-baggage sync.
        checkBoxAdult.setOnCheckedChangeListener(::onCheckedChanged)
    }

    @OnCheckedChanged
    fun onCheckedChangedInfant(buttonView: CompoundButton?, isChecked: Boolean) {
        // Infant selection is tracked on its own flag and is not synced to the other boxes.
        model.infantSelected = isChecked
        listener.onPassengerItemChanged(model)
    }
}
