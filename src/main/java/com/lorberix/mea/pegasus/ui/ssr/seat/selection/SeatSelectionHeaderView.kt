/*
 * Shows the currently selected seat and passenger in a header and forwards the change and remove
 * button taps to the controller's selection listener. bind fills every label and flag from a
 * SeatSelectionViewUIModel; purpose 13 switches the seat number to a styled occupied-seat text and
 * also clears the container margin and hides the seat type. The two touch overrides compare raw
 * touch coordinates with the buttons' visible rectangles so the header itself takes touches
 * outside the buttons while touches on them go through. Child views are reached through getters
 * that read the binding on each access.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.selection

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import animation.getStringRes
import animation.formatOrFreeLabel
import animation.setTextKeepBounds
import animation.setVisible
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.ui.binding.SeatSelectionHeaderBinding
import app.model3.FareAmount
import app.seat.selection.SeatSelectionViewUIModel
import app.flow2.TextSpans

/**
 * A custom view holding the currently selected seat's information, with buttons to change or remove the seat.
 */
class SeatSelectionHeaderView : FrameLayout {

    /**
     * Inflated and attached during construction; all private view getters below read from it.
     */
    val binding = SeatSelectionHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    private val buttonChangeSeat: PGSImageView
        get() = binding.changeButton

    private val buttonRemove: PGSImageView
        get() = binding.removeButton

    private val seatNumberFareContainer: LinearLayout
        get() = binding.seatNumberFareContainer

    private val textViewAssignedSeat: PGSTextView
        get() = binding.textViewAssignedSeatLabel

    private val textViewExitSeatLabel: PGSTextView
        get() = binding.textViewExitSeatLabel

    private val textViewInfantExitSeatLabel: PGSTextView
        get() = binding.textViewInfantExitSeatLabel

    private val textViewPassengerName: PGSTextView
        get() = binding.textViewPassengerName

    private val textViewPreviouslyBought: PGSTextView
        get() = binding.textViewPreviouslyBoughtLabel

    private val textViewPurchaseWarning: PGSTextView
        get() = binding.textViewPurchaseWarning

    private val textViewReissueBought: PGSTextView
        get() = binding.textViewReissueBought

    private val textViewSeatAssignedOther: PGSTextView
        get() = binding.textViewAssignedSeatAssignedOther

    private val textViewSeatFare: PGSTextView
        get() = binding.textViewSeatFare

    private val textViewSeatNumber: PGSTextView
        get() = binding.textViewSeatNumber

    private val textViewSeatType: PGSTextView
        get() = binding.textViewSeatType

    private val textViewWindowSide: PGSTextView
        get() = binding.textViewWindowSide

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun bind(uiModel: SeatSelectionViewUIModel, controller: SeatSelectionController) {
        buttonChangeSeat.setVisible(uiModel.changeEnabled)
        buttonRemove.setVisible(uiModel.removeEnabled)
        // An empty first name gives an empty label and the surname is never touched.
        textViewPassengerName.setTextKeepBounds(formatPassengerName(uiModel.passengerName, uiModel.passengerSurname))
        textViewSeatType.setTextKeepBounds(uiModel.seatCategoryName.label)
        textViewExitSeatLabel.setVisible(uiModel.isEmergencyExit)
        textViewInfantExitSeatLabel.setVisible(uiModel.isExitForInfants)
        textViewPreviouslyBought.setVisible(uiModel.isPreviouslyBought)
        textViewAssignedSeat.setVisible(uiModel.isAssignedSeat)
        textViewSeatAssignedOther.setVisible(uiModel.isNotAvailableToOthers)
        textViewPurchaseWarning.setVisible(uiModel.isPurchasedSeatNotAvailable)
        textViewReissueBought.setVisible(uiModel.isPreviouslyBoughtReissue)
        // Null when the fare should not be shown, which clears the fare text.
        textViewSeatFare.setTextKeepBounds(getPackageIncludedLabel(uiModel))
        // Shown only for seats that are not at the window and not in purpose 13, for example
        // isWindowSide false and purpose 2 shows it.
        textViewWindowSide.setVisible(!uiModel.isWindowSide && uiModel.purpose != 13)

        // Purpose 13 replaces the seat number with the occupied-seat label
        if (uiModel.purpose == 13) {
            showOccupiedSeatName(uiModel.seatName)
        } else {
            textViewSeatNumber.text = uiModel.seatName
        }

        // selectionListener is nullable, so with no listener set a tap does nothing; each bind
        // replaces both listeners and captures that bind's model.
        buttonChangeSeat.setOnClickListener { controller.selectionListener?.onSeatCleared(uiModel) }
        buttonRemove.setOnClickListener { controller.selectionListener?.onSeatRemoved(uiModel) }
    }

    /**
     * Clears the container's bottom margin, hides the seat type and shows the occupied-seat label with the seat name.
     */
    fun showOccupiedSeatName(seatName: String) {
        val container = seatNumberFareContainer
        val layoutParams = container.layoutParams as ViewGroup.LayoutParams
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
        // Assigning the params back is what applies the zeroed bottom margin; non-margin params
        // are left unchanged.
        container.layoutParams = layoutParams
        textViewSeatType.setVisible(false)
        // The placeholder string gets the seat name and the occupied-seat text, each with its own
        // text style, both in white caption styles.
        textViewSeatNumber.text = TextSpans.buildPlaceholderText(
                context,
                R.string.ssr_seat_occupiedSeat_tooltip_label,
                R.style.PGSTextAppearance_CaptionText_RobotoRegular_White,
                seatName to R.style.PGSTextAppearance_CaptionText_RobotoRegular_White,
                this.getStringRes(R.string.ssr_seat_occupiedSeat_tooltip_label_text) to R.style.PGSTextAppearance_CaptionText_RobotoMedium_White
        )
    }

    /**
     * Uses the first letter of the surname's last space-separated word, e.g. "Name" and "Alpha
     * Beta" give "Name B.". Trailing spaces are dropped first; an empty surname throws.
     */
    fun formatNameWithSurnameInitial(name: String, surname: String): String {
        return "$name ${surname.trimEnd().split(" ").last().first()}."
    }

    fun formatPassengerName(passengerName: String, passengerSurname: String): String {
        // Checks only the first name; with a non-empty name an empty or all-space surname makes
        // the initial lookup throw.
        return if (passengerName.isEmpty()) "" else formatNameWithSurnameInitial(passengerName, passengerSurname)
    }

    fun getPackageIncludedLabel(uiModel: SeatSelectionViewUIModel): String? {
        // With fare display on but no fare, a default FareAmount is formatted instead, passing the
        // package-included string as the free label.
        return if (uiModel.shouldShowFare) (uiModel.seatFare?.fare
                ?: FareAmount()).formatOrFreeLabel(freeLabelStringRes = R.string.melteDex_packageIncludedSeat_label)
        else null
    }

    /**
     * Returns true, taking the gesture away from children, when the touch is outside both buttons;
     * touches inside either button are not intercepted so the button receives them.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val changeSeatRect = Rect()
        val removeRect = Rect()

        buttonChangeSeat.getGlobalVisibleRect(changeSeatRect)
        buttonRemove.getGlobalVisibleRect(removeRect)

        // rawX and rawY are truncated to whole pixels before the rectangle test.
        return !changeSeatRect.contains(event.rawX.toInt(), event.rawY.toInt()) && !removeRect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * Consumes touches that land outside both buttons and returns false for touches inside one;
     * the event is required to be non-null and a null event throws.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        requireNotNull(event)
        val changeSeatRect = Rect()
        val removeRect = Rect()

        buttonChangeSeat.getGlobalVisibleRect(changeSeatRect)
        buttonRemove.getGlobalVisibleRect(removeRect)

        return !(changeSeatRect.contains(event.rawX.toInt(), event.rawY.toInt()) || removeRect.contains(event.rawX.toInt(), event.rawY.toInt()))
    }
}
