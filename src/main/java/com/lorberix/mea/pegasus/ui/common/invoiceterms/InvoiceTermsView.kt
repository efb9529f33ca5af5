/*
 * A vertical layout that shows an invoice section and a terms-and-conditions section and reports
 * clicks to an InvoiceTermsListener. setUp must be called first: it stores the listener, shows or
 * hides each section, makes the invoice container clear the invoice on click, and builds the title
 * and the terms links. setInvoiceModel renders a company or individual form into the form
 * container and relabels the button to clear it. clearInvoice undoes that, or passes the request
 * to the listener when no form is shown. invoiceModel can only be changed through these two
 * methods.
 */
package com.lorberix.mea.pegasus.ui.common.invoiceterms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.lorberix.mea.pegasus.ui.paymentsummary.invoice.InvoiceModel
import com.renbefen.pegasus.R
import el.isViewVisible
import el.setViewVisible
import el.textOf
import er.InvoiceTermsListener
import ey.InvoiceFormRenderer
import gn.LayoutInvoiceTermsBinding
import m40.TooltipConstants
import yl.TextFormatter

class InvoiceTermsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, so the
     * binding must exist before any other member touches them.
     */
    private val binding = LayoutInvoiceTermsBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: InvoiceTermsListener? = null

    /**
     * Null means no invoice is entered. setInvoiceModel sets it and clearInvoice resets it.
     */
    var invoiceModel: InvoiceModel? = null
        private set

    init {
        orientation = VERTICAL
    }

    fun setUp(
        showInvoice: Boolean = true,
        showTerms: Boolean = true,
        listener: InvoiceTermsListener? = null
    ) {
        // The listener may be null, in which case every callback below is skipped through the safe
        // call.
        this.listener = listener

        setViewVisible(binding.layoutInvoiceTermsInvoiceContainer, showInvoice)
        // A tap anywhere in the invoice container goes through clearInvoice, whether or not a form
        // is shown.
        binding.layoutInvoiceTermsInvoiceContainer.setOnClickListener {
            clearInvoice()
        }
        showInvoiceTitle()

        setViewVisible(binding.layoutInvoiceTermsTermsContainer, showTerms)
        setupTermsLinks()
    }

    fun showInvoiceTitle() {
        // The title has two styled parts: the bold title plus a trailing space, then the regular
        // label.
        binding.layoutInvoiceTermsTextviewTitle.text = TextFormatter.formatText(
            context,
            "${textOf(R.string.payment_invoice_title)} " to R.style.PGSTextAppearance_RobotoBold_16_GreyBase,
            textOf(R.string.payment_invoice_label) to R.style.PGSTextAppearance_RobotoRegular_16_GreyBase
        )
    }

    fun setupTermsLinks() {
        val termsTextView = binding.layoutInvoiceTermsTextviewTermsAndConditions

        TextFormatter.setClickableLinks(
            R.string.payment_acceptance_label,
            termsTextView,
            arrayOf(
                R.string.payment_generalRules_label,
                R.string.passengerInformation_contactForm_privacy_label,
                R.string.payment_changeRules_label
            )
        ) {
            // The callback gets the clicked link text, which is compared with the same string
            // resources passed above. If two labels resolve to the same text, the first branch
            // wins, and text that matches none of them does nothing.
            if (it == textOf(R.string.payment_generalRules_label)) {
                listener?.onGeneralRulesClicked()
            } else if (it == textOf(R.string.passengerInformation_contactForm_privacy_label)) {
                listener?.onPrivacyClicked()
            } else if (it == textOf(R.string.payment_changeRules_label)) {
                listener?.onChangeRulesClicked()
            }
        }

    }

    fun areSectionsVisible(): Boolean {
        // Returns true only when both sections are visible.
        return binding.layoutInvoiceTermsInvoiceContainer.isViewVisible() && binding.layoutInvoiceTermsTermsContainer.isViewVisible()
    }

    fun clearInvoice() {
        // Only GONE counts as having no form, so an INVISIBLE form is torn down here instead. With
        // no form, the view changes nothing itself and only notifies the listener.
        if (binding.layoutInvoiceTermsLayoutFormContainer.visibility == GONE) {
            listener?.onInvoiceClearRequested()
        } else {
            // Reverses setInvoiceModel: hides and empties the form, restores the add label and
            // drops the model.
            setViewVisible(binding.layoutInvoiceTermsLayoutFormContainer, false)
            binding.layoutInvoiceTermsLayoutFormContainer.removeAllViews()
            binding.layoutInvoiceTermsButtonInvoice.text = textOf(R.string.payment_invoice_addInvoice_button)
            invoiceModel = null
        }
    }

    fun setInvoiceModel(invoiceModel: InvoiceModel) {
        this.invoiceModel = invoiceModel
        val parent = binding.layoutInvoiceTermsLayoutFormContainer
        // Old views are removed first, so repeated calls replace the form rather than stacking
        // forms.
        parent.removeAllViews()
        binding.layoutInvoiceTermsButtonInvoice.text = textOf(R.string.general_clear_button)

        // Any type other than COMPANY gets the individual form.
        if (invoiceModel.type == InvoiceModel.Type.COMPANY) {
            InvoiceFormRenderer.renderCompanyForm(context, parent, invoiceModel)
        } else {
            InvoiceFormRenderer.renderIndividualForm(context, parent, invoiceModel)
        }

        // The container is shown only after the form has been rendered into it.
        setViewVisible(parent, true)
    }

    fun showTermsTooltip() {
        TooltipHelper.showTooltip(
            binding.layoutInvoiceTermsCheckboxTermsAndConditions,
            textOf(R.string.payment_termsAndCondition_tooltip),
            R.style.PGSTooltip_Gray,
            TooltipConstants.PopupPlacement.TOP
        )
    }

    fun isTermsChecked(): Boolean {
        // Reads the checkbox directly, with no cached state.
        return binding.layoutInvoiceTermsCheckboxTermsAndConditions.isChecked
    }
}
