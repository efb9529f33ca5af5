/*
 * Card that shows the departure and optional return route, the insurance price, an add/remove icon
 * and a passport number input. setState stores the state, animates the icon and fills the labels
 * for Added or NotAdded. A tap on the icon reports the opposite of the stored state to the
 * listener and does nothing before any state is set. The passport field is validated for a minimum
 * length of two on every text change. On construction it is prefilled from the reservation's
 * passengers when the reservation carries an insurance fee.
 */
package com.lorberix.mea.pegasus.ui.ssr.other.insurance

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import animation.getDimensionValue
import animation.setVisible
import api.dto.ReservationFlight
import app.flow2.ReplacingTextWatcher
import app.flow2.SimpleTextWatcher
import app.localization.LocalizedStrings
import app.reservation.SsrFlowManager
import app.ui.binding.LayoutInsuranceSelectionItemBinding
import app.util4.isNotNullOrEmpty
import app.util4.orFalse
import app.validation.TextInputValidation
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import insurance.InsuranceListener
import login.validation.FormValidator
import text.validation.MinLengthRule
import nb0.e_2
import ui.animation.AnimationHelper2

/**
 * JvmOverloads provides the constructors the view system needs when it inflates this view from
 * XML.
 */
class InsuranceSelectionItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attrs, defStyle) {
    /**
     * Passing this as the root attaches the inflated layout to the card itself.
     */
    private val binding =
        LayoutInsuranceSelectionItemBinding.inflate(LayoutInflater.from(context), this)

    private val frameLayoutFlightReturn: FrameLayout
        get() = binding.returnFlightFrameLayout

    private val imageViewInsuranceAddRemoveImage: PGSImageView
        get() = binding.addClearImage

    private val inputViewPassportNumber: PGSInputViewV2
        get() = binding.passportNumberInput

    private val inputViewPassportTooltip: PGSImageView
        get() = binding.passportNumberTooltip

    private val layoutForeignerPassportArea: LinearLayout
        get() = binding.foreignPassportLayout

    private val textViewAddedForAllPassengersMessage: PGSTextView
        get() = binding.addedForAllPassengersLabel

    private val textViewFlightDepartureTakeoffPortName: PGSTextView
        get() = binding.departureTakeoffLabel

    private val textViewFlightDepartureLandingPortName: PGSTextView
        get() = binding.departureLandingLabel

    private val textViewFlightReturnTakeoffPortName: PGSTextView
        get() = binding.returnTakeoffLabel

    private val textViewFlightReturnLandingPortName: PGSTextView
        get() = binding.returnLandingLabel

    private val textViewPrice: PGSTextView
        get() = binding.pricePerPersonText

    private val textViewPriceLabel: PGSTextView
        get() = binding.perPersonLabel

    /**
     * Initialised in declaration order, so this must stay below binding, which it reads through
     * inputViewPassportNumber.
     */
    private val passportEditText = inputViewPassportNumber.editText

    private val validator = FormValidator()

    /**
     * Null until setState is called; toggleInsurance ignores taps while it is null.
     */
    private var state: InsuranceState? = null

    private var listener: InsuranceListener? = null

    init {
        cardElevation = getDimensionValue(R.dimen.elevation_default)
        setupPassportValidation()

        imageViewInsuranceAddRemoveImage.setOnClickListener {
            toggleInsurance()
        }

        inputViewPassportTooltip.setOnClickListener {
            showPassportTooltip()
        }
        passportEditText.addFilters(InputFilter.AllCaps())
        ReplacingTextWatcher.SpaceCollapsingWatcher(passportEditText)

        // Prefill runs before the text watcher is attached, so setting the prefilled text neither
        // runs validate nor changes the tooltip's visibility.
        prefillPassportNumber()
        addPassportTextWatcher()
    }

    private fun setAddRemoveButtonState(state: InsuranceState) {
        // Only Added counts as expanded: the icon rotates from 360 to 315 when insurance is added
        // and from 315 back to 360 otherwise.
        AnimationHelper2.animateExpandArrow(
            imageView = imageViewInsuranceAddRemoveImage,
            willExpand = state is InsuranceState.InsuranceAdded,
            expandedArrowColor = R.color.grey600,
            keepIconActive = true,
            expandedAnimation = R.anim.rotate_from_360_to_315,
            collapsedAnimation = R.anim.rotate_from_315_to_360
        )
    }

    fun showAddedState(state: InsuranceState.InsuranceAdded) {
        setPortNameLabels(state.departureFlight, state.returnFlight)

        // Added shows the shared-with-email message and the total fare.
        textViewAddedForAllPassengersMessage.setVisible(true)
        textViewAddedForAllPassengersMessage.text = state.sharedWithEmailMessage
        textViewPrice.text = state.totalInsuranceFare
        textViewPriceLabel.text = state.fareLabel
    }

    fun showRemovedState(state: InsuranceState.InsuranceNotAdded) {
        setPortNameLabels(state.departureFlight, state.returnFlight)

        // NotAdded hides that message and shows the per-person fare instead.
        textViewAddedForAllPassengersMessage.setVisible(false)
        textViewPrice.text = state.farePerPerson
        textViewPriceLabel.text = state.fareLabel
    }

    private fun setDeparturePortNameLabels(departureFlight: ReservationFlight?) {
        // A null flight leaves the departure labels with whatever text they already had.
        departureFlight?.let {
            textViewFlightDepartureTakeoffPortName.text = it.departureLocation?.portName
            // With a connection, the landing label shows the connected flight's arrival, so a leg
            // A→B that connects to B→C shows C. A null flag counts as no connection.
            if (it.hasConnectedFlight.orFalse()) {
                textViewFlightDepartureLandingPortName.text =
                    it.connectedFlight?.arrivalLocation?.portName
            } else {
                textViewFlightDepartureLandingPortName.text =
                    it.arrivalLocation?.portName
            }
        }
    }

    private fun setReturnPortNameLabels(returnFlight: ReservationFlight?) {
        // The return frame is hidden when there is no return flight, and its labels keep their old
        // text.
        frameLayoutFlightReturn.setVisible(returnFlight != null)

        returnFlight?.let {
            textViewFlightReturnTakeoffPortName.text = it.departureLocation?.portName
            textViewFlightReturnLandingPortName.text =
                if (it.hasConnectedFlight.orFalse()) {
                    it.connectedFlight?.arrivalLocation?.portName
                } else {
                    it.arrivalLocation?.portName
                }
        }
    }

    private fun setupPassportValidation() {
        // Clearing first keeps repeated calls from stacking duplicate validators.
        validator.clearAll()
        // With a minimum length of 2, "A" fails and "AB" passes. Because validateWhenEmpty is
        // false, an empty field is not flagged.
        TextInputValidation(inputViewPassportNumber)
            .addRule(
                MinLengthRule(
                    errorText = LocalizedStrings.getString(R.string.passengerInformation_documentNumberValidation_invalidChar_errorMessage),
                    minLength = 2,
                )
            )
            .also { it.validateWhenEmpty = false }
            .also { validator.addValidator(it) }
    }

    fun hasInsuranceFee(): Boolean {
        // True only if a reservation fare has code INSURANCE_FEE. Null fares give false.
        return SsrFlowManager.getReservationInfo().fares?.any {
            it.code == "INSURANCE_FEE"
        }.orFalse()
    }

    fun validate(): Boolean {
        // Runs the passport rule through the form validator. The text watcher calls it on every
        // change.
        return validator.isValid(true)
    }

    fun toggleInsurance() {
        // Added asks for removal (false), while NotAdded or Hidden asks for adding (true). Nothing
        // happens with a null state or no listener.
        state?.let {
            if (it is InsuranceState.InsuranceAdded) {
                listener?.onInsuranceChanged(false)
            } else {
                listener?.onInsuranceChanged(true)
            }
        }
    }

    fun addPassportTextWatcher() {
        passportEditText.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // A null editable counts as empty text, so the tooltip stays shown.
                val text = editable?.toString() ?: ""

                // The tooltip icon is visible only while the field is empty.
                inputViewPassportTooltip.setVisible(text.isEmpty())

                validate()
            }
        })
    }

    fun prefillPassportNumber() {
        // The reservation's passport number is the first passport number among its passengers.
        SsrFlowManager.getReservationInfo().passengers
            .firstNotNullOfOrNull { it.apisData?.documentNumber?.takeIf(String::isNotEmpty) }
            ?.takeIf { it.isNotNullOrEmpty() && hasInsuranceFee() }
            ?.let {
                // Reached only when some passenger has a non-empty document number and
                // hasInsuranceFee is true. Otherwise the field is left untouched.
                inputViewPassportNumber.editText.setText(it)
            }
    }

    fun setPortNameLabels(departureFlight: ReservationFlight?, returnFlight: ReservationFlight?) {
        setDeparturePortNameLabels(departureFlight)
        setReturnPortNameLabels(returnFlight)
    }

    fun showPassportTooltip() {
        // The tooltip is anchored above the input's compound image.
        TooltipHelper.showTooltip(
            view = inputViewPassportNumber.imageViewCompound,
            tooltipText = LocalizedStrings.getString(R.string.ssr_insurance_insurancePassportArea_passportNoTooltip_label),
            styleIdRes = R.style.PGSTooltip_Gray,
            gravity = e_2.e_3.TOP
        )
    }

    fun getPassportNumber(): String {
        // Returns the raw input text, which can be empty.
        return inputViewPassportNumber.text
    }

    fun getState(): InsuranceState? {
        return state
    }

    fun setForeignPassportAreaVisibility(isVisible: Boolean) {
        layoutForeignerPassportArea.setVisible(isVisible)
    }

    fun setListener(listener: InsuranceListener) {
        this.listener = listener
    }

    fun setState(state: InsuranceState) {
        // The state is stored before the UI updates, so toggleInsurance always acts on the latest
        // value.
        this.state = state
        setAddRemoveButtonState(state)

        when (state) {
            is InsuranceState.InsuranceAdded -> showAddedState(state)
            is InsuranceState.InsuranceNotAdded -> showRemovedState(state)
            // Hidden only stores the state and resets the icon to its collapsed rotation; the
            // labels and prices stay unchanged.
            InsuranceState.InsuranceHidden -> Unit
        }
    }
}
