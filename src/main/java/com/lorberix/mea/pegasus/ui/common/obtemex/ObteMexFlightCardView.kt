/*
 * Renders one flight as a card with ports, times, date, flight number, an optional checkbox and
 * optional information, reissue and reservation rows. Callers pass an ObteMexFlightCardUIModel to
 * bindUiModel, which first stores its flight model in flightModel and then runs the other bind
 * steps. Some of those steps, and the click and checkbox handlers, read that stored model instead
 * of an argument. Checkbox changes flow back into flightModel.checked and out through
 * checkStatusUpdateListener. The other function properties let the owner react to icon taps and
 * decide whether tooltips appear. Open flights replace the times, number and date with fixed
 * placeholders.
 */
package com.lorberix.mea.pegasus.ui.common.obtemex

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import androidx.core.content.ContextCompat
import app.ui.binding.ObteMexFlightCardBinding
import animation.formatOrPlaceholder
import animation.getDrawableCompat
import animation.getStringRes
import animation.getTranslatedText
import animation.isVisible
import animation.setTextKeepBounds
import animation.setVisible
import app.flight.search.SearchFlightItemModel
import app.flight.search.ObteMexFlightCardUIModel
import app.flow2.TextSpans
import nb0.Tooltip
import app.model3.TranslatableString
import app.util4.formatDate
import app.util4.formatTime
import app.util4.isTrue
import app.util4.orZero
import app.extensions.getChildViews
import ui.animation.AnimationHelper2

/**
 * A custom view responsible to show flight information in "Search PNR" and "My Flights" List.
 */
class ObteMexFlightCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent; every private view getter below reads from this
     * binding.
     */
    internal val binding: ObteMexFlightCardBinding =
        ObteMexFlightCardBinding
            .inflate(LayoutInflater.from(context), this)

    /**
     * Dims the flight details to 40% opacity for a cancelled flight and restores full opacity
     * otherwise; the checkbox, chevron and information rows are not touched here.
     */
    private fun setAlphaForFlightCancellation(isFlightCancelled: Boolean) {

        val alpha: Float = if (isFlightCancelled) {
            0.4F
        } else {
            1F
        }

        textViewDepartureDate.alpha = alpha
        textViewFlightNo.alpha = alpha
        textViewArrivalPortCode.alpha = alpha
        textViewDeparturePortCode.alpha = alpha
        textViewArrivalPortName.alpha = alpha
        textViewDeparturePortName.alpha = alpha

        textViewDepartureTime.alpha = alpha
        textViewArrivalTime.alpha = alpha
        middleFlightLogo.alpha = alpha

        layoutFlightDuration.alpha = alpha
    }

    private fun setMiddleFlightInformation(flightDuration: TranslatableString?) {
        // The duration replaces the airplane icon only when all three hold: the card is in the
        // my-flights flow, the flight is not open, and the duration is non-empty. For example, a
        // dated flight with a duration shows the duration in my-flights, while the same flight in
        // another flow shows the icon.
        val isFlightDurationVisible =
            flightModel?.isMyFlightsFlow.isTrue() && flightModel?.openFlight?.not().isTrue() && flightDuration?.isEmpty()?.not().isTrue()

        // After these two calls exactly one of the icon and the duration layout is visible.
        middleFlightLogo.setVisible(isFlightDurationVisible.not())
        layoutFlightDuration.setVisible(isFlightDurationVisible)

        // The text is set only while the duration is shown, so a hidden duration view keeps its
        // earlier text.
        if (isFlightDurationVisible) {
            textViewFlightDuration.text = getTranslatedText(flightDuration)
        }
    }

    /**
     * These are getters rather than stored fields, and each one resolves its view from binding on
     * every access.
     */
    private val checkBox
        get() = binding.checkBox
    private val constraintLayoutInformationArea
        get() = binding.informationArea
    private val constraintLayoutRoot
        get() = binding.flightCardLayout
    private val frameLayoutClickConsumer
        get() = binding.clickConsumer
    private val imageViewChevron
        get() = binding.chevron

    private val imageViewInformationIcon
        get() = binding.infoIcon
    private val imageViewReissueInformationIcon
        get() = binding.reissueIcon

    private val layoutFlightDuration
        get() = binding.durationLayout
    private val linearLayoutReissueInformationArea
        get() = binding.reissueLayout
    private val linearLayoutReservationInformationArea
        get() = binding.reservationLayout
    private val middleFlightLogo
        get() = binding.airplaneIcon

    private val textViewArrivalPortCode
        get() = binding.arrivalPortCode
    private val textViewArrivalPortName
        get() = binding.arrivalPortName
    private val textViewArrivalTime
        get() = binding.arrivalTime
    private val textViewDepartureDate
        get() = binding.departureDate
    private val textViewDeparturePortCode
        get() = binding.departurePortCode
    private val textViewDeparturePortName
        get() = binding.departurePortName
    private val textViewDepartureTime
        get() = binding.departureTime

    private val textViewFlightDuration
        get() = binding.durationText
    private val textViewFlightNo
        get() = binding.flightNo
    private val textViewInformationRightText
        get() = binding.infoRightText
    private val textViewInformationText
        get() = binding.infoText
    private val textViewReissueInformation
        get() = binding.reissueText
    private val textViewReservationInformation
        get() = binding.reservationText

    /**
     * Holds model data while the view is being binded.
     */
    var flightModel: SearchFlightItemModel? = null

    /**
     * Whether checkbox changes notify [checkStatusUpdateListener].
     */
    private var isCheckNotificationEnabled: Boolean = true

    /**
     * Runs after the new checkbox state has been written into flightModel.checked, so the listener
     * can read it from the model; the default does nothing.
     */
    var checkStatusUpdateListener: () -> Unit = ::defaultCheckStatusUpdate

    /**
     * Invoked when a visible information or reissue icon is tapped.
     */
    var informationRedirectionListener: () -> Unit = ::defaultRedirection

    /**
     * Invoked by showReissueTooltip right after the showAfterDelay call returns, not when the
     * tooltip actually appears.
     */
    var informationAreaTooltipShownListener: () -> Unit = ::defaultTooltipShown

    /**
     * showReissueTooltip asks this first; the default returns false, so no tooltip appears until
     * the owner replaces it.
     */
    var informationAreaTooltipVisible: () -> Boolean = ::defaultTooltipVisible

    /**
     * Clicking the card toggles the checkbox when it is visible and the flight is enabled.
     */
    private val clickListener =
        OnClickListener {
            // The check runs against the model bound at click time, so a listener left from an
            // earlier binding does nothing once checkBoxVisible or enabled is false.
            flightModel?.apply {
                if (checkBoxVisible && enabled) {
                    // performClick toggles the checkbox, which runs the checked-change listener
                    // from init, so the model is updated and checkStatusUpdateListener is
                    // notified.
                    checkBox.performClick()
                }
            }
        }

    init {
        // Checkbox changes update [flightModel] and notify [checkStatusUpdateListener]
        // unless [isCheckNotificationEnabled] is false.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            flightModel?.apply {

                // Writing the state back keeps flightModel.checked in step with the checkbox,
                // including programmatic changes made during binding.
                this.checked = isChecked

                if (isCheckNotificationEnabled) {
                    checkStatusUpdateListener.invoke()
                }
            }
        }
    }

    /**
     * Sets click listener for information icon.
     */
    fun setIconClickListener(icon: PGSImageView) {
        // A hidden icon gets no listener here, so it keeps whatever click listener it had before.
        if (icon.isVisible.not()) {
            return
        }
        icon.setOnClickListener {
            informationRedirectionListener.invoke()
        }
    }

    /**
     * Shows the reissue/refund rules tooltip above the given icon when allowed.
     */
    fun showReissueTooltip(icon: PGSImageView, shouldShowForFirstPassenger: Boolean) {
        // All three guards must pass: the owner allows tooltips, the model marks this card for the
        // first passenger's tooltip, and the icon is visible.
        if (informationAreaTooltipVisible.invoke().not()) return
        if (shouldShowForFirstPassenger.not()) return
        if (icon.isVisible.not()) return

        // The tooltip is placed above the icon in the gray style with an arrow and is shown after
        // a delay.
        TooltipHelper.showAfterDelay(
            TooltipHelper.Builder(icon)
                .setGravity(Tooltip.TooltipPosition.TOP)
                .setText(getStringRes(R.string.manageMyBooking_flightCard_ReissueRefundRulesTooltip_text))
                .removeTimers()
                .setStyle(R.style.PGSTooltip_Gray)
                .setShowArrow(true)
        )

        informationAreaTooltipShownListener.invoke()
    }

    /**
     * Enables or disables the card's views; the click consumer covers the card while it is disabled.
     */
    fun setClickEnabled(isEnabled: Boolean) {
        // While disabled, the click consumer is shown and the root is made clickable. While
        // enabled, both are cleared so that taps reach the child views.
        frameLayoutClickConsumer.setVisible(isEnabled.not())

        // This loop must run before the information-area call that follows, because that call
        // re-enables the area after the loop may have disabled it.
        constraintLayoutRoot.apply {
            isClickable = isEnabled.not()
            getChildViews()
                .forEach { view ->
                    AnimationHelper2.setViewsEnabled(isEnabled, view)
                }
        }
        // Information area should not be effected by disabled states.
        AnimationHelper2.setViewsEnabled(true, constraintLayoutInformationArea)
    }

    /**
     * Backgrounds go to the inner root layout instead of this view, so a caller setting a
     * background styles the visible card.
     */
    override fun setBackgroundResource(resid: Int) {
        constraintLayoutRoot.setBackgroundResource(resid)
    }

    /**
     * Binds information area and necessary fields.
     */
    fun bindInformationArea(model: SearchFlightItemModel) {
        val informationAreaUIModel = model.informationAreaUIModel

        // Information area will be visible only if uiModel has informationArea information.
        constraintLayoutInformationArea.setVisible(informationAreaUIModel != null)
        // With no information model the area is hidden and nothing inside it is touched, so its
        // inner views keep their earlier values.
        if (informationAreaUIModel == null) return

        informationAreaUIModel
            .apply {
                // The icon is shown only when the model provides one, and the drawable is applied
                // as the view's background.
                imageViewInformationIcon.setVisible(icon != null)
                icon?.let {
                    imageViewInformationIcon.background = getDrawableCompat(it)
                }

                // An involuntary cancellation tints the area with the error color. The else branch
                // clears the tint so that a card rebound for a normal flight does not keep it.
                if (isInvoluntarilyCancelled.isTrue()) {
                    constraintLayoutInformationArea
                        .backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            context,
                            R.color.error_08
                        )
                    )
                } else {
                    constraintLayoutInformationArea.backgroundTintList = null
                }

                textViewInformationText
                    .setTextKeepBounds(message)

                // updateInformationRightText reads flightModel rather than the model argument, so
                // flightModel must already hold this model; bindUiModel sets it before calling
                // here.
                updateInformationRightText()

                // The tooltip flag comes from the information model itself, while the reissue row
                // takes its flag from the reissue model.
                showReissueTooltip(
                    icon = imageViewInformationIcon,
                    shouldShowForFirstPassenger = tooltipVisibleForFirstFlight
                )
                setIconClickListener(icon = imageViewInformationIcon)

            }
    }

    /**
     * The default listeners do nothing, so the card works before an owner assigns its own.
     */
    private fun defaultRedirection() {
        // Empty block.
    }

    private fun defaultCheckStatusUpdate() {
        // Empty block.
    }

    /**
     * Reissue information area and necessary fields.
     */
    fun bindReissueInformation(searchFlightItemModel: SearchFlightItemModel) {
        val uiModel = searchFlightItemModel.reissueInformationAreaUIModel

        // The row is visible only when rightOfAreaCheck is true, but the text below is still built
        // when the row is hidden.
        linearLayoutReissueInformationArea.setVisible(uiModel?.rightOfAreaCheck.isTrue())
        // The prefix string resource is formatted with the value text. The whole string then gets
        // the regular grey style, and the value's occurrence inside it gets the bold style.
        textViewReissueInformation.text = TextSpans.styleSubstrings(
            textViewReissueInformation.context,
            getStringRes(uiModel?.rightOfAreaPrefix.orZero(), uiModel?.rightOfAreaValueText.orEmpty()),
            R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
            uiModel?.rightOfAreaValueText.orEmpty() to R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
        )
        showReissueTooltip(
            icon = imageViewReissueInformationIcon,
            shouldShowForFirstPassenger = uiModel?.tooltipVisibleForFirstFlight.isTrue()
        )
        setIconClickListener(icon = imageViewReissueInformationIcon)
    }

    /**
     * Reservation information area and necessary fields.
     */
    fun bindReservationInformation(uiModel: SearchFlightItemModel, shouldInitialize: Boolean) {
        // Nothing changes unless the pair exists and shouldInitialize is true; otherwise the
        // reservation row keeps its previous visibility and text.
        uiModel.rightOfChangeInfoPair?.let { pair ->
            if (shouldInitialize) {
                linearLayoutReservationInformationArea.setVisible(uiModel.rightOfChangeInfoPairVisible)
                // For example, a pair of "Change" and "Free" gives "Change Free".
                val reservationText = pair.getFirst() + " " + pair.getSecond()
                textViewReservationInformation.text = reservationText
            }
        }
    }

    /**
     * Handles show/hide logic of flight information area and necessary fields.
     */
    fun bindUiModel(uiModel: ObteMexFlightCardUIModel) {
        val flightItemModel = uiModel.searchFlightItemModel

        // flightModel is set first because updateInformationRightText, setMiddleFlightInformation
        // and the click and checkbox listeners read it rather than the argument.
        flightModel = uiModel.searchFlightItemModel

        setAlphaForFlightCancellation(uiModel.isFlightCancelled)

        setClickEnabled(flightItemModel.enabled)

        checkBox.setVisible(flightItemModel.checkBoxVisible)

        // Prevent checkStatusUpdateListener from firing.
        isCheckNotificationEnabled = false

        checkBox.isChecked = flightItemModel.checked

        // Turn on back
        isCheckNotificationEnabled = true

        // A card without a visible checkbox gets no click listener here; a listener from an
        // earlier binding is neutralised by the check inside clickListener.
        if (flightItemModel.checkBoxVisible) {
            setOnClickListener(clickListener)
        }

        bindInformationArea(flightItemModel)
        bindReissueInformation(flightItemModel)
        // The reservation row is filled only for the reservation-detail case.
        bindReservationInformation(
            uiModel = flightItemModel,
            shouldInitialize = uiModel.isReservationDetail
        )
        textViewDepartureDate.text = formatDepartureDate(flightItemModel)
        textViewFlightNo.text = formatFlightNumber(flightItemModel)
        textViewArrivalPortCode.text = flightItemModel.arrivalPortCode
        textViewDeparturePortCode.text = flightItemModel.departurePortCode

        textViewArrivalPortName.text = flightItemModel.arrivalPortName
        textViewDeparturePortName.text = flightItemModel.departurePortName
        // Open flights show "-- : --" for both times. Otherwise the departure time is formatted
        // from date, while the arrival uses the ready-made timeTo text.
        textViewDepartureTime.text = if (flightItemModel.openFlight) "-- : --" else flightItemModel.date?.formatTime()
        textViewArrivalTime.text = if (flightItemModel.openFlight) "-- : --" else flightItemModel.timeTo
        imageViewChevron.setVisible(flightItemModel.arrowVisible)
        setMiddleFlightInformation(flightItemModel.flightDuration)
    }

    /**
     * Updates visibility and text of the information area's right text.
     */
    @VisibleForTesting
    internal fun updateInformationRightText() {
        // Does nothing when no flight model or no information model is bound.
        flightModel?.informationAreaUIModel?.apply {
            textViewInformationRightText.setVisible(rightOfAreaCheck)
            // apply's lambda is inline, so this return leaves the whole function and not just the
            // lambda.
            if (rightOfAreaCheck.not()) return

            textViewInformationRightText.text =
                if (concatValue) {
                    SpannableStringBuilder()
                        .append(
                            TextSpans.styledText(
                                textViewInformationRightText.context,
                                getStringRes(rightOfAreaPrefix),
                                R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase
                            )
                        )
                        .append(' ')
                        .append(
                            TextSpans.styledText(
                                textViewInformationRightText.context,
                                rightOfAreaValueText,
                                R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
                            )
                        )
                } else {
                    TextSpans.styleSubstrings(
                        textViewInformationRightText.context,
                        getStringRes(rightOfAreaPrefix, rightOfAreaValueText),
                        R.style.PGSTextAppearance_FootnoteText_RobotoRegular_GreyBase,
                        rightOfAreaValueText
                                to
                                R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
                    )
                }
        }
    }

    /**
     * The method checks open flight case to create formatted code for UI.
     */
    @VisibleForTesting
    internal fun formatFlightNumber(uiModel: SearchFlightItemModel): String {
        // Open flights show an em dash instead of a flight number.
        return if (uiModel.openFlight) {
            "\u2014"
        } else {
            uiModel.flightNumber
        }
    }

    /**
     * The method checks open flight case to create formatted date for UI.
     */
    @VisibleForTesting
    internal fun formatDepartureDate(uiModel: SearchFlightItemModel): String {
        // Open flights show the open-ticket label; a dated flight shows its formatted date, and
        // formatOrPlaceholder handles a missing date.
        return if (uiModel.openFlight) {
            getStringRes(R.string.manageMyBooking_openTicket_label)
        } else {
            formatOrPlaceholder(uiModel.date?.formatDate())
        }
    }

    /**
     * Tooltip is not visible by default.
     */
    private fun defaultTooltipVisible() = false

    private fun defaultTooltipShown() {
        // Empty block.
    }

}
