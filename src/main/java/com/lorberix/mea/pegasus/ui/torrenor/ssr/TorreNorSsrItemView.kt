/*
 * Renders one service row of a booking: a type label, an optional property value, information
 * text, an add or refund icon and, for some rows, a copy-to-clipboard icon. bindItem drives
 * everything and must run before any click, since it wires every listener. A restricted row shows
 * only a restricted label and the action icon. Labels come from two when-tables keyed by SsrType,
 * one for restricted rows and one for normal rows, and the "PDBG" code gets its own baggage label.
 * The view accessors all read from the single inflated binding.
 */
package com.lorberix.mea.pegasus.ui.torrenor.ssr

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import app.ui.binding.LayoutTorreNorSsrItemBinding
import animation.getStringRes
import animation.setVisible
import app.model3.SsrType2 as SsrType
import app.compat.resources.DrawableResolver
import nb0.Tooltip
import app.ssr.torrenor.PropertyHighlight
import app.ssr.torrenor.TorreNorSsrItemModel
import app.flow2.ClipboardHelper

class TorreNorSsrItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent when the view is constructed.
     */
    val binding = LayoutTorreNorSsrItemBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var item: TorreNorSsrItemModel

    fun bindItem(
        item: TorreNorSsrItemModel,
        onSsrItemAddClicked: ((ssrType: SsrType) -> Unit)?,
        onSsrItemRefundClicked: ((ssrType: SsrType) -> Unit)?,
        isRestricted: Boolean
    ) {
        this.item = item

        textViewProperty.setVisible(!isRestricted)

        // Restricted rows hide the property, information and clipboard views and never bind their
        // content.
        if (isRestricted) {
            textViewInformation.setVisible(false)
            imageViewClipboard.setVisible(false)
        } else {
            bindProperty(item.property, item.propertyHighlight)
            item.informationAreaText?.bindView(textViewInformation)
            textViewInformation.setVisible(item.informationAreaText != null)
            bindClipboard(item)
        }
        // Insurance rows ignore ssrType for both the label and the tag; the tag is "INSURANCE"
        // instead of the enum name, whereas a MEAL row gets the tag "MEAL".
        if (item.isInsurance) {
            textViewType.text = getStringRes(R.string.torreNor_torreNor_travelInsurance_title)
            tag = "INSURANCE"
        } else {
            textViewType.text = ssrTypeLabel(item.ssrType, item.ssrCode, isRestricted)
            tag = item.ssrType.name
        }

        bindActions(item, onSsrItemAddClicked, onSsrItemRefundClicked)

        // This runs after bindActions, so insurance, EQUIPMENT and "PDBG" rows hide the icon even
        // when bindActions enabled it and set a listener.
        val hideAction = item.isInsurance || item.ssrType == SsrType.EQUIPMENT || item.ssrCode == "PDBG"
        imageViewAction.setVisible(!hideAction)
    }

    private fun bindProperty(property: String, propertyHighlight: PropertyHighlight) {
        textViewProperty.text = property
        // A null backgroundResId sets a null background, so a row without a highlight drawable
        // shows none.
        textViewProperty.background = propertyHighlight.backgroundResId?.let { DrawableResolver.getDrawable(context, it) }
        textViewProperty.setCustomTextAppearance(propertyHighlight.textAppearance)
    }

    private fun bindActions(
        model: TorreNorSsrItemModel,
        onSsrItemAddClicked: ((ssrType: SsrType) -> Unit)?,
        onSsrItemRefundClicked: ((ssrType: SsrType) -> Unit)?
    ) {
        // Only "SSR_ADD" uses purchaseEnabled; any other buttonType, not just "SSR_REFUND", is
        // gated by refundEnabled and sends clicks to the refund callback.
        val shouldEnable =
            if (model.buttonType == "SSR_ADD") {
                model.purchaseEnabled
            } else {
                model.refundEnabled
            }
        // Only refund rows swap the drawable; other rows keep whatever icon the view already has.
        if (model.buttonType == "SSR_REFUND") {
            imageViewAction.setImageResource(R.drawable.travel_assistant_ssr_refund_selector)
        }
        imageViewAction.isEnabled = shouldEnable
        // A disabled icon gets no new click listener; either callback may be null, and then a
        // click does nothing.
        if (!shouldEnable) return
        if (model.buttonType == "SSR_ADD") {
            imageViewAction.setOnClickListener { onSsrItemAddClicked?.invoke(model.ssrType) }
        } else {
            imageViewAction.setOnClickListener { onSsrItemRefundClicked?.invoke(model.ssrType) }
        }
    }

    /**
     * Insurance text is reduced to the part after its last space, so "Policy 12345" copies
     * "12345"; all other text is copied whole.
     */
    private fun formatCopyText(text: String, isInsurance: Boolean) =
        if (isInsurance) text.split(' ').last()
        else text

    /**
     * Every SsrType is listed, so the when is exhaustive; FLEX, NONE, WCH and EQUIPMENT have no
     * restricted label and yield an empty string.
     */
    private fun restrictedSsrLabel(ssrType: SsrType) = when (ssrType) {
        SsrType.BAGGAGE -> getStringRes(R.string.torreNor_restrictedTorreNor_passengerSsr_baggage_label)
        SsrType.MEAL -> getStringRes(R.string.torreNor_restrictedTorreNor_passengerSsr_meal_label)
        SsrType.SEAT -> getStringRes(R.string.torreNor_restrictedTorreNor_passengerSsr_seat_label)
        SsrType.IFE -> getStringRes(R.string.torreNor_restrictedTorreNor_passengerSsr_ife_label)
        SsrType.FLEX, SsrType.NONE, SsrType.WCH, SsrType.EQUIPMENT -> ""
    }

    private fun ssrTypeLabel(ssrType: SsrType, ssrCode: String, isRestricted: Boolean) =
        if (isRestricted)
            restrictedSsrLabel(ssrType)
        else
            ssrAreaLabel(ssrType, ssrCode)

    /**
     * Unlike the restricted table, EQUIPMENT has a label here, and BAGGAGE splits on the "PDBG"
     * code.
     */
    private fun ssrAreaLabel(ssrType: SsrType, ssrCode: String) = when (ssrType) {
        SsrType.BAGGAGE ->{
            if (ssrCode == "PDBG") getStringRes(R.string.torreNor_torreNor_cabinBaggage_label)
            else getStringRes(R.string.travelAssistance_torreNor_ssrArea_baggage_label)
        }
        SsrType.MEAL -> getStringRes(R.string.travelAssistance_torreNor_ssrArea_catering_label)
        SsrType.SEAT -> getStringRes(R.string.travelAssistance_torreNor_ssrArea_seat_label)
        SsrType.IFE -> getStringRes(R.string.travelAssistance_torreNor_ssrArea_ife_label)
        SsrType.EQUIPMENT -> getStringRes(R.string.torreNor_torreNor_equipment_label)
        SsrType.FLEX, SsrType.NONE, SsrType.WCH -> ""
    }

    private fun showTooltip(message: String) {
        TooltipHelper.showTooltip(
            imageViewClipboard,
            message,
            R.style.PGSTooltip_Gray,
            Tooltip.TooltipPosition.TOP,
            // The helper's tooltips do not close on touch, so this one stays for its whole time.
            showDuration = 2000L
        )
    }

    // IFE codes of an active flight and insurance policy numbers can be copied to the clipboard
    private fun bindClipboard(item: TorreNorSsrItemModel) {
        // The IFE code is copyable only on an active flight whose purchase is not enabled; a
        // "PDIE" row with purchaseEnabled true shows no clipboard icon.
        val isIfeCode = item.ssrCode == SSR_IFE_CODE && (item.isActiveFlight && !item.purchaseEnabled)
        val isInsurance = item.isInsurance
        if (isIfeCode || isInsurance) {
            imageViewClipboard.setVisible(true)
            // The tooltip text follows the same branch as the copy, and isIfeCode takes precedence
            // when both flags hold.
            imageViewClipboard.setOnClickListener {
                ClipboardHelper.copyToClipboard(context, formatCopyText(item.property, isInsurance))
                showTooltip(
                    if(isIfeCode)getStringRes(R.string.torreNor_torreNor_ifeCodeCopied_message)
                    else getStringRes(R.string.torreNor_torreNor_insurancePolicyNumberCopied_text)
                )
            }
        }
    }

    private val imageViewAction: PGSImageView
        get() = binding.actionImageView

    private val imageViewClipboard: PGSImageView
        get() = binding.clipboardIconImageView

    private val textViewInformation: PGSTextView
        get() = binding.informationText

    private val textViewProperty: PGSTextView
        get() = binding.propertyText

    private val textViewType: PGSTextView
        get() = binding.typeText

    companion object {
        private const val SSR_IFE_CODE = "PDIE"
    }

}
