/*
 * Renders one Masterpass card row with logo, name, masked number and an optional radio button.
 * bindUiModel stores the model and then applies selectable styling, enabled state, name and
 * number. applySelectable and updateCardName read the stored model, so it must be set first. The
 * selected flag lives in both the model and the view, and setSelectedState writes both plus the
 * radio button. Clicks reach the replaceable clickListener only while the card is selectable.
 */
package com.lorberix.mea.pegasus.ui.common.masterpass

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import animation.getDimensionPixelSize
import animation.getDrawableCompat
import animation.getStringRes
import animation.setVisible
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSRadioButtonV2
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.ui.binding.MasterpassCardBinding
import app.flow2.TextSpans
import app.masterpass2.MasterPassCardSelection
import app.util4.isTrue

class PGSMasterpassCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = MasterpassCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These getters read from the binding on each access and keep no separate references.
     */
    private val imageViewMasterpassLogo: PGSImageView
        get() = binding.logoImageView
    private val textViewCardName: PGSTextView
        get() = binding.cardNameTextView
    private val textViewCardNumber: PGSTextView
        get() = binding.cardNumberTextView
    /**
     * Public and mutable; setSelectedState also writes its selected field.
     */
    var uiModel: MasterPassCardSelection? = null
    private val selectionRadioButton: PGSRadioButtonV2
        get() = binding.radioButton

    init {
        // Default size is full width and content height; a parent can still replace these params.
        layoutParams = FrameLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        val smallSpacing = getDimensionPixelSize(R.dimen.space_small)
        // The start edge gets medium padding, and the other three sides get small padding.
        setPadding(getDimensionPixelSize(R.dimen.space_medium), smallSpacing, smallSpacing, smallSpacing)
        val value = TypedValue()
        val theme = context.theme
        // Resolves the theme's selectableItemBackground to a resource id so touch feedback draws
        // as a foreground over the content.
        theme.resolveAttribute(com.renbefen.pegasus.R.attr.selectableItemBackground, value, true)
        foreground = getDrawableCompat(value.resourceId)
        // A plain white background stays until applySelectable swaps in the stroked outline.
        background = getDrawableCompat(R.color.c_ffffff)
    }

    fun bindUiModel(uiModel: MasterPassCardSelection) {
        this.uiModel = uiModel
        applySelectable(uiModel.isSelectable)
        applyEnabled(uiModel.isCardUsable)
        updateCardName()
        textViewCardNumber.text = uiModel.card.maskedPan
    }

    fun applySelectable(isSelectable: Boolean) {
        if (isSelectable) {
            background = getDrawableCompat(R.drawable.rounded_rect_stroke_1dp_base)
            // Restores the model's stored selection so a rebound row shows the same checked state.
            setSelectedState(uiModel?.selected.isTrue())
            // The lambda reads clickListener at click time, so assigning a new listener later
            // still takes effect.
            setOnClickListener { clickListener.invoke(this) }
        } else {
            background = getDrawableCompat(R.color.c_ffffff)
            // Unselectable rows drop their click handler, so taps on them do nothing.
            setOnClickListener(null)
        }
        selectionRadioButton.setVisible(isSelectable)
    }

    fun applyEnabled(isEnabled: Boolean) {
        // Enabled state is pushed to each child so their disabled styling applies along with the
        // row's.
        this.isEnabled = isEnabled
        textViewCardName.isEnabled = isEnabled
        textViewCardNumber.isEnabled = isEnabled
        imageViewMasterpassLogo.isEnabled = isEnabled
    }

    // Cards that are not usable get the expired note appended in its own style.
    fun updateCardName() {
        // Example: name "Card A" on an unusable card becomes "Card A — " plus the expired note; a
        // null name yields an empty name before the dash.
        val cardNameText = uiModel?.card?.name.orEmpty().let {
            if (uiModel?.isCardUsable.isTrue()) it else "$it — ${getStringRes(R.string.masterpass_myCreditCards_expired_info)}"
        }
        textViewCardName.text = if (uiModel?.isCardUsable.isTrue()) cardNameText else {
            // The dash and note are matched as a substring of the full text and given their own
            // style, while the rest keeps the base style.
            TextSpans.styleSubstrings(context, cardNameText, R.style.PGSTextAppearance_CaptionTitle_RobotoBold_GreyBase60,
                "— ${getStringRes(R.string.masterpass_myCreditCards_expired_info)}" to R.style.PGSTextAppearance_Validation_RobotoMedium_GreyBase60)
        }
    }

    fun setSelectedState(isSelected: Boolean) {
        uiModel?.selected = isSelected
        this.isSelected = isSelected
        selectionRadioButton.isChecked = isSelected
    }

    /**
     * Defaults to a no-op and receives this row as its argument.
     */
    var clickListener: (PGSMasterpassCardView) -> Unit = {}
}
