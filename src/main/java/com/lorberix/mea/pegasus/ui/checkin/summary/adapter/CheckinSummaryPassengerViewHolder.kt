/*
 * Shows one passenger in an expandable card. It fills the name, the infant label, one text for
 * each service (seat, meal, baggage, cabin baggage, entertainment, equipment) through that item's
 * own bindView, a subtitle, and an optional request icon with a tooltip. The holder listens to its
 * own expandable view so the arrow animates on expand and collapse. bindModel also works out the
 * tooltip text in advance, so a tap on the icon only shows what the last bind stored.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.view.View
import android.view.ViewGroup
import animation.setTextKeepBounds
import animation.setVisible
import app.cards.DisposingViewHolder
import app.localization.LocalizedStrings
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.android.ui.views.MTSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSExpandableView
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import k.a_2
import ui.animation.AnimationHelper2

/**
 * Implementing the expand listener lets onExpand and onCollapse receive events from the holder's
 * own expandableView.
 */
class CheckinSummaryPassengerViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_checkin_summary_passenger), MTSExpandableView.ExpandableViewListener {

    /*
    ** UI Fields
    */

    @BindView(R.id.expandableView_passengerInformation)
    lateinit var expandableView: PGSExpandableView

    @BindView(R.id.textView_passengerName)
    lateinit var textViewName: PGSTextView

    @BindView(R.id.imageView_checkinPassenger_arrow)
    lateinit var imageViewArrow: PGSImageView

    @BindView(R.id.textView_passengerInformation_with_infant_label)
    lateinit var textViewPassengerWithInfantLabel: PGSTextView

    @BindView(R.id.textView_passengerSeat)
    lateinit var textViewSeat: PGSTextView

    @BindView(R.id.textView_passengerMeal)
    lateinit var textViewMeal: PGSTextView

    @BindView(R.id.textView_passengerBaggage)
    lateinit var textViewBaggage: PGSTextView

    @BindView(R.id.textView_passengerBrireLia)
    lateinit var textViewBrireLia: PGSTextView

    @BindView(R.id.textView_passengerSubTitle)
    lateinit var textViewSubTitle: PGSTextView

    @BindView(R.id.textView_passengerIfe)
    lateinit var textViewIfe: PGSTextView

    @BindView(R.id.textView_passengerCabinBaggage)
    lateinit var textViewCabinBaggage: PGSTextView

    @BindView(R.id.image_prm)
    lateinit var imageViewPrm: PGSImageView

    /*
    ** Members
    */

    private var prmTooltipText: String = ""

    init {
        // The listener is registered once per holder here rather than on each bind, so rebinding
        // adds no duplicate listeners. The bound view must already be set at this point, or the
        // lateinit access throws.
        expandableView.addExpandListener(this)
    }

    /*
    **  Public Methods
    */

    fun bindModel(model: SummaryItem.Passenger) {

        textViewName.setText(model.name)
        textViewPassengerWithInfantLabel.setVisible(model.isWithInfant)

        model.seat.bindView(textViewSeat)
        model.meal.bindView(textViewMeal)
        model.baggage.bindView(textViewBaggage)

        model.cabinBaggage.bindView(textViewCabinBaggage)
        // The cabin baggage highlight is chosen by comparing the text that bindView has just
        // rendered with the localized not-included label. It therefore has to run after that
        // bindView. Any other text clears the background, which also removes a highlight left from
        // an earlier bind.
        val cabinBaggageNotIncluded = LocalizedStrings.getString(R.string.checkinSummary_cabinBaggage_ssr_cabinBaggage_notIncluded_label)
        textViewCabinBaggage.setBackground(if (textViewCabinBaggage.text.toString() == cabinBaggageNotIncluded) a_2.b(textViewCabinBaggage.context, R.drawable.rect_fill_rounded_error_08) else null)

        model.ife.bindView(textViewIfe)
        model.equipment.bindView(textViewBrireLia)

        textViewSubTitle.setTextKeepBounds(model.subTitle)

        // The icon is visible only when the request code is non-empty, but the tooltip text is
        // worked out in either case.
        imageViewPrm.setVisible(model.wchAddedType.isNotEmpty())
        updatePrmRequestMessage(model.wchAddedType)

        // This only expands; when autoExpand is false, the current expand state is left as it is.
        if (model.autoExpand) expandableView.expandImmediately()
    }

    private fun setArrowExpanded(expand: Boolean) {
        // True animates the arrow to its expanded position and false animates it back.
        AnimationHelper2.animateExpandArrow(imageViewArrow, expand)
    }

    /*
    ** Interface Methods
    */

    override fun onExpand(view: View?) {
        setArrowExpanded(true)
    }

    override fun onCollapse(view: View?) {
        setArrowExpanded(false)
    }

    @OnClick(R.id.image_prm)
    fun onClickPrmIcon() {
        showPrmTooltip()
    }

    /*
    ** Private Methods
    */


    private fun showPrmTooltip() {
        // The tooltip is anchored to the request icon and uses the gray tooltip style.
        TooltipHelper.showTooltip(imageViewPrm, prmTooltipText, R.style.PGSTooltip_Gray)
    }

    fun updatePrmRequestMessage(wchAddedType: String) {
        // Each known code picks a localized option text: "WCHR" gives option 1, "WCHS" gives
        // option 2 and "WCHC" gives option 3. Any other value, including an empty one, gives an
        // empty string, which is still inserted into the message.
        val prmRequest = when (wchAddedType) {
            "WCHS" -> LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option2Main_text)
            "WCHR" -> LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option1Main_text)
            "WCHC" -> LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_option3Main_text)
            else -> ""
        }
        // The message is stored, not shown; showPrmTooltip reads it on tap, and it stays empty
        // until the first bind.
        prmTooltipText = LocalizedStrings.getString(R.string.passengerInformation_ssrrequest_prmRequestAdded_message, prmRequest)

    }
}
