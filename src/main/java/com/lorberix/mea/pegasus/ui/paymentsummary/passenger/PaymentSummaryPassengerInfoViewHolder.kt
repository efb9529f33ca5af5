/*
 * Builds the passenger and contact summary card inside an expandable view from the shared
 * SsrFlowManager.reservationInfo. While collapsed, the card shows a compact list of passenger
 * names; expanding hides that list and turns the arrow. bind fills the count, name list, arrow,
 * passenger RecyclerView and contact fields. The expand and collapse callbacks then keep the name
 * list and arrow in step with the card. bind reads reservationInfo on each call, so it shows
 * whatever that shared state holds at the time.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.passenger

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.BindableView
import app.passenger.formatPassengerCounts
import app.passengerlist.PassengerListAdapter
import app.model3.PassengerCount
import app.reservation.SsrFlowManager
import butterknife.BindView
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import ui.animation.AnimationHelper2

/**
 * The holder registers itself as the expandable view's listener in init, so callbacks arrive
 * without any setup by the caller.
 */
class PaymentSummaryPassengerInfoViewHolder(val view: MTSExpandableView) : BindableView(view), MTSExpandableView.ExpandableViewListener {

    /**
     * Expanding hides the compact name list, and collapsing shows it again, matching the rule
     * applied in populatePassengerNames.
     */
    override fun onExpand(view: View?) {
        linearLayoutPassengerNameList.setVisible(false)
        animateArrow(true)
    }

    override fun onCollapse(view: View?) {
        linearLayoutPassengerNameList.setVisible(true)
        animateArrow(false)
    }

    @BindView(R.id.layout_payment_summary_text_view_passenger_count)
    lateinit var textViewPassengerCount: PGSTextView

    @BindView(R.id.layout_payment_summary_passenger_info_passenger_name_list)
    lateinit var linearLayoutPassengerNameList: LinearLayout

    @BindView(R.id.layout_payment_summary_contact_info_text_view_email)
    lateinit var textViewContactEmail: PGSTextView

    @BindView(R.id.layout_payment_summary_contact_info_text_view_name)
    lateinit var textViewContactName: PGSTextView

    @BindView(R.id.layout_payment_summary_contact_info_text_view_phone_number)
    lateinit var textViewContactPhoneNumber: PGSTextView

    @BindView(R.id.layout_payment_summary_passenger_info_arrow)
    lateinit var imageViewArrow: PGSImageView

    @BindView(R.id.layout_payment_summary_recycler_view_passenger_list)
    lateinit var recyclerViewPassengerList: RecyclerView

    init {
        view.setExpandableViewListener(this)
    }

    fun bind() {
        // The summary text is derived from a PassengerCount built over the reservation's passenger
        // list.
        textViewPassengerCount.text = PassengerCount(SsrFlowManager.reservationInfo.passengers).formatPassengerCounts()
        populatePassengerNames()
        // The arrow is set from the current expanded state, so a rebind of an already expanded
        // card shows the matching arrow.
        animateArrow(view.isExpanded)

        with(recyclerViewPassengerList) {
            // Each bind installs a fresh layout manager and adapter over the current passenger
            // list.
            layoutManager = LinearLayoutManager(context)
            adapter = PassengerListAdapter(SsrFlowManager.reservationInfo.passengers)
        }

        // The contact may be null. Each contact field then gets null text.
        with(SsrFlowManager.reservationInfo.contact) {
            textViewContactName.setTextKeepBounds(this?.fullName)
            textViewContactEmail.setTextKeepBounds(this?.email)
            textViewContactPhoneNumber.setTextKeepBounds(this?.phoneNumber?.fullNumber)
        }
    }

    fun animateArrow(expand: Boolean) {
        // The same helper handles both directions, and the boolean tells it which way to point the
        // arrow.
        AnimationHelper2.animateExpandArrow(imageViewArrow, expand)
    }

    fun populatePassengerNames() {
        // Remove all views first to avoid duplication
        linearLayoutPassengerNameList.removeAllViews()
        SsrFlowManager.reservationInfo.passengers.forEach {
            // The row is inflated with attachToRoot false and then added explicitly on the next
            // line, so each row is added exactly once.
            val v = LayoutInflater.from(view.context).inflate(R.layout.layout_payment_summary_single_passenger_name, linearLayoutPassengerNameList, false)
            linearLayoutPassengerNameList.addView(v)
            SinglePassengerNameViewHolder(v).bind(it)
        }
        // A list rebuilt while the card is expanded stays hidden, the same state onExpand would
        // set.
        linearLayoutPassengerNameList.setVisible(!view.isExpanded)
    }
}
