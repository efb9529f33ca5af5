/*
 * Shows one flight fare row of a total amount summary that the user can expand or collapse. The
 * init block inflates the layout into this view, binds the child views and sets a click handler.
 * `bindUiModel` stores the model and the callback and fills every child from the model, with
 * `isExpanded` choosing which parts show. A click flips `isExpanded` on the stored model, animates
 * the arrow and runs `bindUiModel` again with the saved callback. `bindUiModel` must run before
 * the first click, because `uiModel` is lateinit.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import animation.ColorAnimationHelper
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import extensions.getDimenPixel
import app.extensions.setTextOrHide
import animation.setVisible
import model.TotalAmountFlightFareUiModel
import preferences.PreferencesManager

class TotalAmountFlightFareView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(ctx, attrs, defStyle) {
    @BindView(R.id.layout_total_amount_textview_initial_departure_flight_port_name)
    lateinit var textViewInitialDepartureFlightPortName: PGSTextView
    @BindView(R.id.layout_total_amount_textview_initial_departure_flight_port_code)
    lateinit var textViewInitialDepartureFlightPortCode: PGSTextView
    @BindView(R.id.layout_total_amount_textview_fare_summary_title)
    lateinit var textViewTitle: PGSTextView
    @BindView(R.id.layout_total_amount_textview_fare_summary_price)
    lateinit var textViewPrice: PGSTextView
    @BindView(R.id.layout_total_amount_flightIcon)
    lateinit var flightIcon: PGSImageView
    @BindView(R.id.layout_total_amount_textViewAdditionalInfo)
    lateinit var textViewAdditionalInfo: PGSTextView
    /**
     * Never invoked here. It is only handed on to the two info sections, and it is kept so that a
     * re-bind after a click can pass it to them again.
     */
    private var toggleCallback: (() -> Unit)? = null
    @BindView(R.id.layout_total_amount_fare_details_way)
    lateinit var flightWay: PGSImageView
    @BindView(R.id.layout_total_amount_text_view_passenger)
    lateinit var textViewPassengerInfo: PGSTextView

    @BindView(R.id.layout_total_amount_imageview_expand_arrow)
    lateinit var imageViewExpandArrow: PGSImageView
    @BindView(R.id.layout_total_amount_textview_initial_arrival_flight_connection_port_name)
    lateinit var textViewInitialArrivalFlightConnectionPortName: PGSTextView
    @BindView(R.id.layout_total_amount_textview_initial_arrival_flight_connection_port_code)
    lateinit var textViewInitialArrivalFlightConnectionPortCode: PGSTextView
    @BindView(R.id.layout_total_amount_textview_connection_departure_flight_connection_port_name)
    lateinit var textViewConnectionDepartureFlightConnectionPortName: PGSTextView
    @BindView(R.id.layout_total_amount_textview_connection_departure_flight_connection_port_code)
    lateinit var textViewConnectionDepartureFlightConnectionPortCode: PGSTextView
    @BindView(R.id.layout_total_amount_textview_connection_arrival_flight_code)
    lateinit var textViewConnectionArrivalFlightCode: PGSTextView
    @BindView(R.id.layout_total_amount_textview_connection_arrival_flight_name)
    lateinit var textViewConnectionArrivalFlightName: PGSTextView
    @BindView(R.id.layout_total_amount_layout_initial_info_section)
    lateinit var flightFareInfoSectionViewInitial: FlightFareInfoSectionView
    @BindView(R.id.layout_total_amount_layout_connection_info_section)
    lateinit var flightFareInfoSectionViewConnection: FlightFareInfoSectionView

    init {
        // Inflation must come before `ButterKnife.bind`, so that the bound ids exist among this
        // view's children when binding looks them up.
        inflate(ctx, R.layout.layout_total_amount_flight_fare, this)
        ButterKnife.bind(this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        setPadding(
            getDimenPixel(R.dimen.space_medium),
            getDimenPixel(R.dimen.space_medium),
            getDimenPixel(R.dimen.space_small),
            getDimenPixel(R.dimen.space_medium)
        )
        // `animateExpandArrow` gets the state that follows the toggle. For example, a collapsed
        // row (false) animates towards expanded (true), the model then becomes true and the
        // re-bind shows the details. The flag is written on the model object that was passed in,
        // so the caller's model also keeps the new state.
        setOnClickListener {
            animateExpandArrow(!uiModel.isExpanded)
            uiModel.isExpanded = !uiModel.isExpanded
            bindUiModel(uiModel, toggleCallback)
        }

    }

    /**
     * Assigned only in `bindUiModel` and read again by the click handler.
     */
    private lateinit var uiModel: TotalAmountFlightFareUiModel

    fun bindUiModel(uiModel: TotalAmountFlightFareUiModel, toggleCallback: (() -> Unit)?) {
        this.uiModel = uiModel
        this.toggleCallback = toggleCallback
        textViewTitle.text = uiModel.title
        // A null price gives an empty text rather than hiding the view.
        textViewPrice.text = uiModel.price?.format(showCurrency = true) ?: ""
        textViewInitialDepartureFlightPortName.text = uiModel.departurePortName
        textViewInitialDepartureFlightPortCode.text = uiModel.departurePortCode
        // When expanded, the same connection port fills both the initial arrival views and the
        // connection departure views. `setTextOrHide` lets a missing name or code hide its view.
        // When collapsed, all four are hidden.
        if (uiModel.isExpanded) {
            textViewInitialArrivalFlightConnectionPortName.setTextOrHide(uiModel.connectionPortName)
            textViewInitialArrivalFlightConnectionPortCode.setTextOrHide(uiModel.connectionPortCode)
            textViewConnectionDepartureFlightConnectionPortName.setTextOrHide(uiModel.connectionPortName)
            textViewConnectionDepartureFlightConnectionPortCode.setTextOrHide(uiModel.connectionPortCode)

            if (uiModel.hasConnection)
                flightFareInfoSectionViewInitial.bindUiModel(
                    uiModel.initialFareInfo, toggleCallback
                )
            flightFareInfoSectionViewConnection.bindUiModel(
                uiModel.connectionFareInfo, toggleCallback
            )
        } else {
            textViewInitialArrivalFlightConnectionPortName.setVisible(false)
            textViewInitialArrivalFlightConnectionPortCode.setVisible(false)
            textViewConnectionDepartureFlightConnectionPortName.setVisible(false)
            textViewConnectionDepartureFlightConnectionPortCode.setVisible(false)
        }
        textViewConnectionArrivalFlightName.text = uiModel.arrivalPortName
        textViewConnectionArrivalFlightCode.text = uiModel.arrivalPortCode
        // This text is set again by the branch below: the expanded state hides it and shows the
        // passenger info instead, and the collapsed state shows it and hides the passenger info.
        textViewAdditionalInfo.setTextOrHide(uiModel.additionalInfo)
        flightIcon.setImageResource(uiModel.flightIconResId)
        // The way image needs both an expanded row and a connection.
        flightWay.setVisible(uiModel.isExpanded && uiModel.hasConnection)
        if (uiModel.isExpanded) {
            textViewPassengerInfo.setTextOrHide(uiModel.passengerInfo)
            textViewAdditionalInfo.setVisible(false)
        } else {
            textViewAdditionalInfo.setTextOrHide(uiModel.additionalInfo)
            textViewPassengerInfo.setVisible(false)
        }
        flightFareInfoSectionViewInitial.setVisible(uiModel.isExpanded && uiModel.hasConnection)
        flightFareInfoSectionViewConnection.setVisible(uiModel.isExpanded)
        // The price stays hidden for flow type 8
        if (PreferencesManager.instance.flowType == 8) {
            textViewPrice.visibility = View.INVISIBLE
        } else {
            textViewPrice.visibility = View.VISIBLE
        }

    }

    /**
     * Plays a rotation and a colour change together. Expanding rotates from 360 to 180 and runs
     * the colour animation forward. Collapsing rotates back and reverses it.
     */
    fun animateExpandArrow(toExpand: Boolean) {
        val anim = AnimationUtils.loadAnimation(
            imageViewExpandArrow.context,
            if (toExpand) R.anim.rotate_from_360_to_180 else R.anim.rotate_from_180_to_360
        )
        imageViewExpandArrow.startAnimation(anim)
        // A new colour animator is made on every call, animating the arrow drawable between
        // `grey600` and `base`.
        val anim2 = ColorAnimationHelper.createColorAnimator(imageViewExpandArrow.drawable,
                colorResIds = intArrayOf(R.color.grey600, R.color.base))
        // `reverse` plays from `base` back to `grey600`, which undoes the colour change made by an
        // earlier expand.
        if (toExpand) anim2.start() else anim2.reverse()
    }


}
