/*
 * Shows a flight's fare summary as a card that switches between collapsed and expanded when
 * tapped. bind copies a TotalAmountFlightFareUIModel into the inflated layout, showing route
 * endpoints, passenger text and the detail sections only when the model is expanded, and the
 * flight time otherwise. A tap first animates the arrow toward the new state, then either passes
 * the model to the caller's listener or rebinds a copy with expanded flipped. bind must run before
 * the first tap because the model is lateinit. The arrow animators persist between binds so an
 * animation can finish across a rebind.
 */
package fare

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import animation.getDimensionPixelSize3
import animation.setTextKeepBounds
import animation.setVisible
import app.ssr.fare.TotalAmountFlightFareUIModel
import app.ui.binding.TotalAmountFlightFareBinding
import app.util4.isTrue
import app.reservation.SsrFlowManager
import com.renbefen.pegasus.R

/**
 * The view accessors below are lazy, so they read binding only on first use, after the binding
 * initializer has run.
 */
class FareSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val textViewTitle by lazy {
        binding.fareSummaryTitle
    }
    private val textViewPrice by lazy {
        binding.fareSummaryPrice
    }
    private val textViewInitialDepartureFlightPortName by lazy {
        binding.initialDeparturePortName
    }
    private val textViewInitialArrivalFlightConnectionPortName by lazy {
        binding.initialArrivalPortName
    }
    private val textViewConnectionDepartureFlightConnectionPortName by lazy {
        binding.connectionDeparturePortName
    }
    private val textViewConnectionArrivalFlightName by lazy {
        binding.connectionArrivalFlightName
    }
    private val textViewInitialDepartureFlightPortCode by lazy {
        binding.initialDeparturePortCode
    }
    private val textViewInitialArrivalFlightConnectionPortCode by lazy {
        binding.initialArrivalPortCode
    }
    private val textViewConnectionDepartureFlightConnectionPortCode by lazy {
        binding.connectionDeparturePortCode
    }
    private val textViewConnectionArrivalFlightCode by lazy {
        binding.connectionArrivalFlightCode
    }
    private val textViewPassengerInfo by lazy {
        binding.passengerText
    }
    private val textViewAdditionalInfo by lazy {
        binding.additionalInfoText
    }
    private val flightFareInfoSectionViewInitial by lazy {
        binding.initialInfoSection
    }
    private val flightFareInfoSectionViewConnection by lazy {
        binding.connectionInfoSection
    }
    private val imageViewExpandArrow by lazy {
        binding.expandArrow
    }
    private val flightIcon by lazy {
        binding.flightIcon
    }
    private val flightWay by lazy {
        binding.wayImage
    }
    /**
     * Inflates the layout with this view as parent, attaching its children directly to this
     * RelativeLayout.
     */
    private val binding: TotalAmountFlightFareBinding =
        TotalAmountFlightFareBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var uiModel: TotalAmountFlightFareUIModel
    private var classInfoClickListener: (() -> Unit)? = null
    /**
     * When set, this listener owns the state change: the view does not rebind itself after a tap.
     */
    private var composeOnClickListener: ((TotalAmountFlightFareUIModel) -> Unit)? = null

    private var arrowTintAnimator: ObjectAnimator? = null
    private var arrowRotateAnimator: ObjectAnimator? = null
    /**
     * Starts the arrow animation before rebinding, so bind sees the rotation animator as started
     * and leaves the arrow alone. If a compose listener is set, it receives the current, unflipped
     * model. Otherwise the view rebinds a copy with expanded flipped and keeps the class-info
     * listener. A tap before any bind throws because uiModel is still uninitialized.
     */
    private fun handleClick(view: View){
        animateExpansion(!uiModel.expanded)

        composeOnClickListener?.invoke(uiModel)
            ?: bind(uiModel.copy(expanded = !uiModel.expanded), classInfoClickListener)
    }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding order is left, top, right, bottom, so only the right side uses the small
        // spacing.
        setPadding(
            getDimensionPixelSize3(R.dimen.space_medium),
            getDimensionPixelSize3(R.dimen.space_medium),
            getDimensionPixelSize3(R.dimen.space_small),
            getDimensionPixelSize3(R.dimen.space_medium))

        setOnClickListener {
            handleClick(it)
        }

        // Property initializers and init blocks run in declaration order, so binding is already
        // inflated when the arrow views are read here.
        arrowTintAnimator = ArrowAnimations.createTintAnimator(imageViewExpandArrow.drawable)
        arrowRotateAnimator = ArrowAnimations.createRotationAnimator(imageViewExpandArrow)
    }

    /**
     * Rebinding replaces all three stored values, so omitting composeOnClickListener clears any
     * listener set earlier.
     */
    fun bind(
        uiModel: TotalAmountFlightFareUIModel,
        classInfoClickListener: (() -> Unit)?, composeOnClickListener: ((TotalAmountFlightFareUIModel) -> Unit)? = null
    ) {
        this.uiModel = uiModel
        this.classInfoClickListener = classInfoClickListener
        this.composeOnClickListener = composeOnClickListener

        textViewTitle.text = uiModel.flightLabel
        // A null price leaves the price text empty instead of showing a formatted amount.
        textViewPrice.text = uiModel.price?.formatAmount(currencyLabel = true)
            ?: ""

        textViewInitialDepartureFlightPortName.text = uiModel.originCode
        textViewInitialDepartureFlightPortCode.text = uiModel.originFormatted

        // The same destination values fill both the arrival of the first leg and the departure of
        // the connection leg. When collapsed, these four views are hidden.
        if (uiModel.expanded) {
            textViewInitialArrivalFlightConnectionPortName.setTextKeepBounds(uiModel.destinationCode)
            textViewInitialArrivalFlightConnectionPortCode.setTextKeepBounds(uiModel.destinationFormatted)

            textViewConnectionDepartureFlightConnectionPortName.setTextKeepBounds(uiModel.destinationCode)
            textViewConnectionDepartureFlightConnectionPortCode.setTextKeepBounds(uiModel.destinationFormatted)

            if (uiModel.hasFlightInfo) {
                flightFareInfoSectionViewInitial.bind(uiModel.outboundDetails, classInfoClickListener)
            }

            flightFareInfoSectionViewConnection.bind(uiModel.returnDetails, classInfoClickListener)
        } else {
            textViewInitialArrivalFlightConnectionPortName.setVisible(false)
            textViewInitialArrivalFlightConnectionPortCode.setVisible(false)

            textViewConnectionDepartureFlightConnectionPortName.setVisible(false)
            textViewConnectionDepartureFlightConnectionPortCode.setVisible(false)
        }

        textViewConnectionArrivalFlightName.text = uiModel.arrivalLabel
        textViewConnectionArrivalFlightCode.text = uiModel.arrivalFormatted

        textViewAdditionalInfo.setTextKeepBounds(uiModel.flightTimeText)
        flightIcon.setImageResource(uiModel.iconRes)

        // The route image and the first-leg detail section need both expanded and hasFlightInfo.
        // The connection section needs only expanded.
        flightWay.setVisible(uiModel.expanded && uiModel.hasFlightInfo)

        // Expanded shows passenger info and hides the flight time text. Collapsed does the
        // reverse.
        if (uiModel.expanded) {
            textViewPassengerInfo.setTextKeepBounds(uiModel.passengerInfo)
            textViewAdditionalInfo.setVisible(false)
        } else {
            textViewAdditionalInfo.setTextKeepBounds(uiModel.flightTimeText)
            textViewPassengerInfo.setVisible(false)
        }

        flightFareInfoSectionViewInitial.setVisible(uiModel.expanded && uiModel.hasFlightInfo)
        flightFareInfoSectionViewConnection.setVisible(uiModel.expanded)

        // INVISIBLE hides the price but still reserves its layout space, so the surrounding views
        // do not shift.
        if (SsrFlowManager.getReservationInfo().flowType == 8) {
            textViewPrice.visibility = View.INVISIBLE
        } else {
            textViewPrice.visibility = View.VISIBLE
        }

        // Sync the arrow with the model state unless an expand/collapse animation is running
        if (!arrowRotateAnimator?.isStarted.isTrue()) {
            // Fraction 1 is the end state of both animators, so an expanded model shows the arrow
            // rotated 180 degrees with the second tint.
            val fraction = if (uiModel.expanded) 1f else 0f

            arrowTintAnimator?.setCurrentFraction(fraction)
            arrowRotateAnimator?.setCurrentFraction(fraction)
        }
    }

    /**
     * start plays both animators from fraction 0 toward 1. reverse plays them back toward 0,
     * matching the fractions set in bind.
     */
    fun animateExpansion(willExpand: Boolean) {
        if (willExpand) {
            arrowTintAnimator?.start()
            arrowRotateAnimator?.start()
        } else {
            arrowTintAnimator?.reverse()
            arrowRotateAnimator?.reverse()
        }
    }
}
