/*
 * Binds a check-in summary row holding a terms checkbox and a sentence with three clickable
 * phrases. bind stores the Terms item and copies its acceptance into the checkbox. Checkbox
 * changes are written straight back into that item, and taps on the phrases are routed to the
 * optional listener. showTermsTooltip points a tooltip at the checkbox.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.view.ViewGroup
import android.widget.CompoundButton

import butterknife.BindView
import butterknife.OnCheckedChanged

import checkinsummary.CheckinSummaryTermsListener

import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.common.PGSCheckBox
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import app.localization.StringResolver

import recycler.BaseViewHolder

import util.TextFormatter

class CheckinSummaryTermsViewHolder(
    parentView: ViewGroup,
    private val listener: CheckinSummaryTermsListener?
) : BaseViewHolder(parentView, R.layout.list_item_checkin_summary_terms) {

    @BindView(R.id.list_item_checkin_summary_terms_checkbox_conditions)
    lateinit var checkBoxConditions: PGSCheckBox

    @BindView(R.id.list_item_checkin_summary_terms_textview_conditions)
    lateinit var textViewConditions: PGSTextView

    private lateinit var model: CheckinSummaryItem.Terms

    fun bind(model: CheckinSummaryItem.Terms) {
        // The model must be stored before setChecked, because a state change fires
        // onCheckedChanged, which writes to model; otherwise the first bind would touch an
        // uninitialised lateinit field.
        this.model = model
        checkBoxConditions.setChecked(model.isAccepted)

        // The lambda receives the tapped phrase's text, which is matched against the same resolved
        // strings to pick the callback.
        TextFormatter.setClickableText(
            R.string.payment_acceptance_label,
            textViewConditions,
            listOf(
                R.string.payment_generalRules_label,
                R.string.passengerInformation_contactForm_privacy_label,
                R.string.payment_changeRules_label
            )
        ) {
            when (it) {
                // Text matching none of the three branches does nothing, and a null listener
                // ignores all taps.
                StringResolver.getString(R.string.payment_generalRules_label) -> listener?.onGeneralRulesClick()
                StringResolver.getString(R.string.passengerInformation_contactForm_privacy_label) -> listener?.onPrivacyPolicyClick()
                StringResolver.getString(R.string.payment_changeRules_label) -> listener?.onChangeRulesClick()
            }
        }
    }

    @OnCheckedChanged
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Mutating the shared item keeps the choice when the row is rebound and lets whoever holds
        // the item read it.
        model.isAccepted = isChecked
    }

    fun showTermsTooltip() {
        // Anchored to the checkbox with the gray tooltip style.
        TooltipHelper.showTooltip(
            checkBoxConditions,
            StringResolver.getString(R.string.payment_termsAndCondition_tooltip),
            R.style.PGSTooltip_Gray,
            nb0.e_2.e_3.BOTTOM
        )
    }
}
