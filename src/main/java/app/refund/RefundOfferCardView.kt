/*
 * Renders one refund offer as a card with a header, a collapsed summary of refund and payable
 * amounts, and an expandable detail list of fare items and totals. `bind` fills the header and
 * sets the initial selection. It then builds the detail rows, fills the summary rows and, only for
 * selectable cards, attaches the listeners. Checking the radio button expands the details, hides
 * the summary and reports `modelIndex`; unchecking reverses this. Header and selection come from
 * `bind`'s argument, while every amount is read from the constructor's `model`, so both should
 * hold the same offer.
 */
package app.refund

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import animation.ConstraintSide
import animation.getDimensionPixelSize3
import animation.getDrawableCompat
import animation.setMargins
import animation.setVisible
import app.flow2.TextSpans
import androidx.core.content.ContextCompat
import app.localization.LocalizedStrings
import app.model3.RefundOffer
import app.ui.binding.RefundItemDetailBinding
import app.ui.binding.RefundOfferBinding
import app.ui.binding.RefundOfferDetailDividerBinding
import app.ui.binding.RefundOfferTitleBinding
import com.dynatrace.android.callback.Callback
import com.lorberix.mea.pegasus.api.model.RefundOfferTypeEnum
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * `model` supplies every amount and row shown; `modelIndex` is what gets reported when this card
 * is checked, and with a null `clickListener` checking still expands the card but reports nothing.
 */
class RefundOfferCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val model: RefundOffer? = null,
    private val modelIndex: Int = 0,
    private var clickListener: OnIndexSelectedListener? = null
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the offer layout becomes this card's only child and all
     * views are reached through `binding`.
     */
    private val binding =
        RefundOfferBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        cardElevation = resources.getDimension(R.dimen.elevation_default)
        setBackgroundColor(ContextCompat.getColor(context, R.color.grey200))
    }

    /**
     * Tapping anywhere on the card checks the radio button; the finally block keeps
     * `Callback.onClick_exit` paired with `onClick_enter` even if `checkOffer` throws.
     */
    private fun onRootClicked(view: View) {
        Callback.onClick_enter(view)
        try {
            checkOffer(view)
        } finally {
            Callback.onClick_exit()
        }
    }

    private fun checkOffer(view: View) {
        binding.radioButton.isChecked = true
    }

    /**
     * `interaction` is the new checked state. Details and summary rows are mutually exclusive, and
     * only a check (not an uncheck) is reported to the listener. The payable summary reappears
     * only when the model has a payable amount.
     */
    private fun onOfferChecked(view: CompoundButton, interaction: Boolean) {
        binding.detailAreaList.setVisible(interaction)
        if (interaction) {
            clickListener?.onIndexSelected(modelIndex)
        }
        binding.amountToRefundContainer.root.setVisible(!interaction)
        binding.payableAmountContainer.root.setVisible(!interaction && model?.payableAmount != null)
    }

    /**
     * Added only when `payableAmount` exists; the row uses the bold accordion label and gets
     * x_small top and small bottom margins.
     */
    private fun addPayableAmountRow(parent: LinearLayout) {
        if (model?.payableAmount != null) {
            val payableAmountContainerBinding = RefundItemDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            payableAmountContainerBinding.bindPayableAmount(isInAccordion = true)
            payableAmountContainerBinding.root.setMargins(
                getDimensionPixelSize3(R.dimen.space_x_small),
                ConstraintSide.TOP
            )
            payableAmountContainerBinding.root.setMargins(
                getDimensionPixelSize3(R.dimen.space_small),
                ConstraintSide.BOTTOM
            )
            parent.addView(payableAmountContainerBinding.root)
        }
    }

    private fun addPenaltyAmountRow(parent: LinearLayout) {
        if (model?.penaltyAmount != null) {
            val penaltyAmountItemBinding = RefundItemDetailBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            penaltyAmountItemBinding.labelText.text = TextSpans.styledText(parent.context,
                LocalizedStrings.getString(R.string.manageMyBooking_refund_penaltyAmount_label),
                R.style.PGSTextAppearance_RobotoBold_13_GreyBase
            )
            // The penalty is shown as a deduction, e.g. a label "50 EUR" renders as "-50 EUR".
            penaltyAmountItemBinding.amountText.text =
                TextSpans.styledText(parent.context,
                    "-${model.penaltyAmount.label}",
                    R.style.PGSTextAppearance_RobotoBold_13_GreyBase)
            penaltyAmountItemBinding.root.setMargins(
                getDimensionPixelSize3(R.dimen.space_x_small),
                ConstraintSide.TOP
            )
            penaltyAmountItemBinding.root.setMargins(
                getDimensionPixelSize3(R.dimen.space_small),
                ConstraintSide.BOTTOM
            )
            parent.addView(penaltyAmountItemBinding.root)
        }
    }

    /**
     * Unlike the other amount rows this is added unconditionally; with a null `totalRefundList`
     * its amount text is empty.
     */
    private fun addRefundAmountRow(parent: LinearLayout) {
        val refundAmountItemBinding = RefundItemDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        refundAmountItemBinding.bindRefundAmount(isInAccordion = true)
        refundAmountItemBinding.root.setMargins(
            getDimensionPixelSize3(R.dimen.space_x_small),
            ConstraintSide.TOP
        )
        parent.addView(refundAmountItemBinding.root)
    }

    private fun addRefundableItemsTitle(parent: LinearLayout) {
        val refundableItemsTitleBinding = RefundOfferTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false)
        refundableItemsTitleBinding.titleText.text =
            LocalizedStrings.getString(R.string.manageMyBooking_refund_refundableItems_title)
        refundableItemsTitleBinding.root.setMargins(getDimensionPixelSize3(R.dimen.space_small), ConstraintSide.BOTTOM)
        parent.addView(refundableItemsTitleBinding.root)
    }

    /**
     * One bulleted row per refundable fare; a null or empty list adds nothing, though the section
     * title is still added before it.
     */
    private fun addRefundableItems(parent: LinearLayout) {
        model?.refundableFareList?.forEach {
            val refundableSubItemBinding =
                RefundItemDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            refundableSubItemBinding.amountText.text = TextSpans.styledText(parent.context,
                it.amount.label,
                R.style.PGSTextAppearance_RobotoRegular_13_GreyBase
            )
            refundableSubItemBinding.labelText.apply {
                text = it.name.label
                placeIntrinsicDrawable(getDrawableCompat(R.drawable.ic_paragraph_bullet_16), 0)
                compoundDrawablePadding = getDimensionPixelSize3(R.dimen.space_x_small)
            }
            refundableSubItemBinding.root.setMargins(
                getDimensionPixelSize3(R.dimen.space_x_small),
                ConstraintSide.TOP,
                ConstraintSide.BOTTOM
            )
            parent.addView(refundableSubItemBinding.root)
        }
    }

    /**
     * A non-selectable offer is always shown expanded. A selectable one starts checked only if it
     * is a netting offer. Visibility is set here directly because `bind` attaches the
     * checked-change listener afterwards, so this initial `isChecked` does not reach
     * `onOfferChecked`.
     */
    private fun bindSelection(type: String?, isSelectable: Boolean) {
        val isSelected = if (isSelectable) {
            type == RefundOfferTypeEnum.NETTING_OFFER.value
        } else {
            true
        }

        binding.apply {
            radioButton.isChecked = isSelected
            detailAreaList.setVisible(isSelected)
            amountToRefundContainer.root.setVisible(!isSelected)
            // Ignores whether a payable amount exists; `bindPayableAmount`, called later in
            // `bind`, hides this container when it is null, so that order must be kept.
            payableAmountContainer.root.setVisible(!isSelected)
        }
    }

    private fun bindListeners() {
        binding.root.setOnClickListener { onRootClicked(it) }
        binding.radioButton.setOnCheckedChangeListener { compoundButton, interaction ->
            onOfferChecked(compoundButton,
                interaction)
        }
    }

    /**
     * When listeners are attached and the state actually changes, this runs `onOfferChecked`,
     * which is how other code can uncheck this card when another offer is chosen.
     */
    fun selectOffer(isSelected: Boolean) {
        binding.radioButton.isChecked = isSelected
    }

    /**
     * A null offer leaves the card untouched. Each call appends a fresh set of detail rows, since
     * `detailAreaList` is never cleared here.
     */
    fun bind(refundOffer: RefundOffer?, isSelectable: Boolean) {
        refundOffer?.let { offer ->
            binding.bindTitles(offer, isSelectable)
            bindSelection(offer.offerType, isSelectable)

            addSections()
            binding.amountToRefundContainer.bindRefundAmount()
            binding.payableAmountContainer.apply {
                bindPayableAmount()
            }

            if (isSelectable) {
                bindListeners()
            }
        }
    }

    /**
     * The label is bold inside the detail list and regular in the collapsed summary. The amount
     * joins all refund totals, e.g. "100 EUR" and "20 USD" become "100 EUR + 20 USD".
     */
    private fun RefundItemDetailBinding.bindRefundAmount(isInAccordion: Boolean = false) {
        val labelTextAppearance = if (isInAccordion) {
            R.style.PGSTextAppearance_RobotoBold_13_GreyBase
        } else {
            R.style.PGSTextAppearance_RobotoRegular_13_GreyBase
        }
        labelText.text = TextSpans.styledText(context,
            LocalizedStrings.getString(R.string.manageMyBooking_refund_refundableAmount_label),
            labelTextAppearance
        )
        amountText.text =
            TextSpans.styledText(context,
                model?.totalRefundList?.joinToString(" + ") { it.label } ?: "",
                R.style.PGSTextAppearance_RobotoBold_13_GreyBase)
    }

    /**
     * With no payable amount the whole row is hidden and its texts are left unset.
     * `addPayableAmountRow` only calls this when the amount exists.
     */
    private fun RefundItemDetailBinding.bindPayableAmount(isInAccordion: Boolean = false) {
        val labelTextAppearance = if (isInAccordion) {
            R.style.PGSTextAppearance_RobotoBold_13_GreyBase
        } else {
            R.style.PGSTextAppearance_RobotoRegular_13_GreyBase
        }
        model?.payableAmount?.let {

            labelText.text =
                TextSpans.styledText(context,
                    LocalizedStrings.getString(R.string.manageMyBooking_refund_payableAmount_label),
                    labelTextAppearance)
            amountText.text =
                TextSpans.styledText(context,
                    it.label,
                    R.style.PGSTextAppearance_RobotoBold_13_GreyBase)
        } ?: run {
            root.setVisible(false)
        }
    }

    /**
     * The offer name goes on the radio button when selectable and on the plain title otherwise;
     * only the one in use is made visible.
     */
    private fun RefundOfferBinding.bindTitles(
        refundOffer: RefundOffer,
        isSelectable: Boolean,
    ) {
        radioButton.setVisible(isSelectable)
        noSelectionTitle.setVisible(!isSelectable)
        explanationText.text = LocalizedStrings.getStringForKey(refundOffer.offerDescription)

        if (isSelectable) {
            radioButton.text = LocalizedStrings.getStringForKey(refundOffer.offerName)
        } else {
            noSelectionTitle.text = LocalizedStrings.getStringForKey(refundOffer.offerName)
        }
    }

    /**
     * Divider with small top and bottom margins, placed between the fare and penalty rows and the
     * totals.
     */
    private fun addSpacer(parent: LinearLayout) {
        val refundOfferDetailDividerBinding = RefundOfferDetailDividerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        refundOfferDetailDividerBinding.root.apply {
            setMargins(
                this@RefundOfferCardView.getDimensionPixelSize3(R.dimen.space_small),
                ConstraintSide.TOP,
                ConstraintSide.BOTTOM
            )
        }
        parent.addView(refundOfferDetailDividerBinding.root)
    }

    /**
     * Only netting offers get this note. Its text depends on whether a payable amount exists,
     * falling back to the penalty explanation when it does not.
     */
    private fun addNettingInformation(parent: LinearLayout) {
        if (model?.offerType == RefundOfferTypeEnum.NETTING_OFFER.value) {
            PGSTextView(parent.context).apply {
                val refundInformationText = LocalizedStrings.getString(model.payableAmount?.let {
                    R.string.manageMyBooking_refund_payableAmount_information_text
                } ?: run {
                    R.string.manageMyBooking_refund_penaltyAmount_information_text
                })
                layoutParams = parent.layoutParams
                text = TextSpans.styledText(parent.context,
                    refundInformationText,
                    R.style.PGSTextAppearance_RobotoRegular_13_GreyBase)
                setMargins(this@RefundOfferCardView.getDimensionPixelSize3(R.dimen.space_x_small), ConstraintSide.TOP)
                parent.addView(this)
            }
        }
    }

    /**
     * Order fixes the visual sequence: title, fare items, penalty, divider, refund total, payable
     * amount, then netting note.
     */
    private fun addSections() {
        val detailAreaLinearLayout = binding.detailAreaList
        addRefundableItemsTitle(detailAreaLinearLayout)
        addRefundableItems(detailAreaLinearLayout)
        addPenaltyAmountRow(detailAreaLinearLayout)
        addSpacer(detailAreaLinearLayout)
        addRefundAmountRow(detailAreaLinearLayout)
        addPayableAmountRow(detailAreaLinearLayout)
        addNettingInformation(detailAreaLinearLayout)
    }
}
