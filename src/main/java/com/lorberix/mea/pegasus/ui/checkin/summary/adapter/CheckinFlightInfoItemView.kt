/*
 * A vertical white card for one flight, showing the departure and arrival ports, then either a
 * date and time row or an open-flight label, and the passenger text. Each port label is built from
 * the port's name and code; the whole label gets the caption style and the name part gets the bold
 * tagline style. The view inflates its own layout into itself and binds its views in init. Because
 * of that, bindModel can be called right after construction and again for each new model.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import animation.getColorCompat
import animation.getDimensionPixelSize
import animation.getStringRes
import animation.setTextKeepBounds
import app.extensions.setVisibility
import app.flow2.TextSpans
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * The overloaded constructors let the view be built from code or inflated from XML with the same
 * init path.
 */
class CheckinFlightInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /*
    ** UI Members
    */

    @BindView(R.id.textView_checkinFlightInfo_flightFrom)
    lateinit var textViewFrom: PGSTextView

    @BindView(R.id.textView_checkinFlightInfo_flightTo)
    lateinit var textViewTo: PGSTextView

    @BindView(R.id.linearLayout_checkinFlightInfo_dateTimeContainer)
    lateinit var linearlayoutDateTimeContainer: LinearLayout

    @BindView(R.id.textView_checkinFlightInfo_date)
    lateinit var textViewDate: PGSTextView

    @BindView(R.id.textView_checkinFlightInfo_time)
    lateinit var textViewTime: PGSTextView

    @BindView(R.id.textView_checkinFlightInfo_passengers)
    lateinit var textViewPassenger: PGSTextView

    @BindView(R.id.textView_checkinFlightInfo_openFlight)
    lateinit var textViewOpenFlight: PGSTextView

    init {
        // Inflating with this as root puts the layout's children inside this LinearLayout;
        // ButterKnife.bind must come after, because the bound ids exist only once inflation is
        // done.
        inflate(context, R.layout.layout_checkin_summary_flight_info, this)
        ButterKnife.bind(this)

        // Layout params are set here so the view fills the parent's width and wraps its height
        // even when it is added from code without params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        setBackgroundColor(getColorCompat(R.color.c_ffffff))
        // Horizontal padding is the x-large space and vertical padding is the medium space.
        setPadding(
            getDimensionPixelSize(R.dimen.space_x_large),
            getDimensionPixelSize(R.dimen.space_medium),
            getDimensionPixelSize(R.dimen.space_x_large),
            getDimensionPixelSize(R.dimen.space_medium)
        )

    }

    /*
    ** Public Methods
    */

    fun bindModel(model: SummaryItem.Flight) {

        // From
        textViewFrom.setText(TextSpans.styleSubstrings(context, getStringRes(R.string.checkin_portInfo_label, model.titleFromName, model.titleFromCode), R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            model.titleFromName to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase))

        // To
        textViewTo.setText(TextSpans.styleSubstrings(context, getStringRes(R.string.checkin_portInfo_label, model.titleToName, model.titleToCode), R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            model.titleToName to R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase))

        // Each branch sets the visibility of both the date/time container and the open-flight
        // label, so rebinding with a different model never leaves the other state visible.
        if (model.open) {

            // Hide Date & Time, Display "Open Flight"
            linearlayoutDateTimeContainer.setVisibility(false)
            textViewOpenFlight.setVisibility(true)
        } else {

            // Hide "Open Flight", Display Date & Time
            linearlayoutDateTimeContainer.setVisibility(!(model.date.isNullOrEmpty() || model.time.isNullOrEmpty()))
            // The row above is shown only when both date and time are non-empty. For example, a
            // date with a null time hides the whole row, although both texts are still assigned.
            textViewDate.setTextKeepBounds(model.date)
            textViewTime.setTextKeepBounds(model.time)

            textViewOpenFlight.setVisibility(false)
        }

        // The passenger text is set in both the open and the scheduled case.
        textViewPassenger.setTextKeepBounds(model.passengers)
    }
}
