/*
 * Shows either a prompt to pick a payment campaign or a summary of the applied one, and reports
 * clicks to a PaymentCampaignCallback. Callers switch between the two states with
 * showAppliedCampaign and showCampaignSelection, and each call hides the other container. The
 * listener is optional, so clicks made before setListener are dropped.
 */
package com.lorberix.mea.pegasus.ui.payment.campaign

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import animation.getStringRes
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.renbefen.pegasus.R
import app.campaign4.PaymentCampaignCallback
import app.campaign4.PaymentCampaignUIModel as PaymentCampaignUiModel

class PaymentCampaignLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.layout_payment_campaign_textview_applied_campaign_text)
    lateinit var textViewAppliedCampaignName: TextView

    @BindView(R.id.layout_payment_campaign_textview_applied_campaign_removal_info)
    lateinit var textViewAppliedCampaignRemovalInfo: TextView

    @BindView(R.id.layout_payment_campaign_textview_applied_campaign_remove)
    lateinit var textViewAppliedCampaignRemove: TextView

    @BindView(R.id.layout_payment_campaign_container_select_campaign)
    lateinit var layoutSelectCampaign: ViewGroup

    @BindView(R.id.layout_payment_campaign_container_applied_campaign)
    lateinit var layoutAppliedCampaignContainer: ViewGroup

    private var listener: PaymentCampaignCallback? = null

    /**
     * Inflates the layout into this view before ButterKnife.bind, because binding looks up the
     * child views the inflation just added.
     */
    init {
        View.inflate(context, R.layout.layout_payment_campaign, this)
        ButterKnife.bind(this)
        orientation = VERTICAL
        // Adds the underline paint flag to the current flags so the remove link is drawn
        // underlined.
        textViewAppliedCampaignRemove.paintFlags = textViewAppliedCampaignRemove.paintFlags + Paint.UNDERLINE_TEXT_FLAG
    }

    fun setListener(listener: PaymentCampaignCallback) {
        this.listener = listener
    }

    /**
     * When the campaign has a name, the title embeds it in the applied-campaign message and the
     * info line is shown; a null name falls back to the generic message and hides the info line.
     * The remove link is shown only when removalAvailable is true.
     */
    fun showAppliedCampaign(campaign: PaymentCampaignUiModel) {
        layoutSelectCampaign.setVisible(false)
        layoutAppliedCampaignContainer.setVisible(true)
        textViewAppliedCampaignName.text = campaign.name?.run { getStringRes(R.string.payment_campaigns_appliedCampaignArea_message, this) }
                ?: getStringRes(R.string.payment_campaigns_appliedCampaignArea_generic_message)
        textViewAppliedCampaignRemove.setVisible(campaign.removalAvailable)
        textViewAppliedCampaignRemovalInfo.setVisible(campaign.name != null)
        // Sets the info text only when the name is non-null; a null name leaves the old text in
        // place, but the view is already hidden. removalAvailable picks the removable message over
        // the auto-apply message.
        campaign.name?.run {
            textViewAppliedCampaignRemovalInfo.text = textViewAppliedCampaignRemovalInfo.getStringRes(
                    if (campaign.removalAvailable) R.string.payment_campaigns_appliedCampaignArea_info_message else R.string.payment_campaigns_appliedCampaignArea_autoApply_info_message)
        }
    }

    fun showCampaignSelection() {
        layoutAppliedCampaignContainer.setVisible(false)
        layoutSelectCampaign.setVisible(true)
    }

    /**
     * Forwards the tap to the listener's apply callback; with no listener set, nothing happens.
     */
    @OnClick
    fun onClickCampaignSelection() {
        listener?.onCampaignApplyClick()
    }

    /**
     * Forwards a tap on the underlined remove link to the listener's remove callback.
     */
    @OnClick(R.id.layout_payment_campaign_textview_applied_campaign_remove)
    fun onClickRemoveSelection() {
        listener?.onCampaignRemoveClick()
    }
}
