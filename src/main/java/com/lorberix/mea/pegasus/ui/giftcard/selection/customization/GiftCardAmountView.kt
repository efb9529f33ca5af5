/*
 * Lays out a list of gift cards as radio buttons in two columns and makes them behave as one
 * single-choice group across both columns. showModels clears both columns and fills them,
 * alternating by list index. When any button is checked, onCheckedChanged sets every button's
 * state from a tag comparison while its own listener is detached, then hands the checked button's
 * GiftCard to the ModelCallback. Until setListener is called, selections still sync visually but
 * nobody is notified.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection.customization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.valranix.appconnect.sdk.AppConnectInternal
import com.lorberix.mea.pegasus.ui.common.PGSRadioButton
import com.renbefen.pegasus.R
import app.extensions.getChildViews
import extensions.isEven
import app.giftcard3.GiftCard
import app.giftcard.customization.ModelCallback

class GiftCardAmountView : LinearLayout,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.layout_gift_card_amount_column_first)
    lateinit var layoutColumnFirst: LinearLayout
    @BindView(R.id.layout_gift_card_amount_column_second)
    lateinit var layoutColumnSecond: LinearLayout
    private var listener: ModelCallback? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Binding looks up the column ids in the inflated layout, so inflation must happen before
        // ButterKnife.bind.
        View.inflate(context, R.layout.layout_gift_card_amount, this)
        orientation = HORIZONTAL
        ButterKnife.bind(this)
    }

    fun setListener(listener: ModelCallback) {
        this.listener = listener
    }

    /**
     * isChecked is not consulted: the button that fired becomes the checked one. Its tag must be
     * the GiftCard set in showModels, or the cast fails.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked)
        syncCheckedStates(buttonView)
        listener?.onModel(buttonView.tag as GiftCard)
    }

    // Changes the checked state without notifying this view's own listener
    private fun resetRadioButton(checkBox: PGSRadioButton, isChecked: Boolean) {
        checkBox.removeCheckedListener(this)
        checkBox.isChecked = isChecked
        // Re-attaching afterwards keeps later user taps reaching onCheckedChanged.
        checkBox.addCheckedListener(this)
    }

    /**
     * The default selects the first model's id, so the list needs at least one element when no id
     * is passed. Even indexes go to the first column, odd ones to the second; five models give
     * columns of three and two.
     */
    fun showModels(models: List<GiftCard>, selectedGiftCardDefId: Long = models[0].giftCardDefId) {
        layoutColumnFirst.removeAllViews()
        layoutColumnSecond.removeAllViews()
        models.forEachIndexed { index, item ->
            val radioButton = PGSRadioButton(context)
            radioButton.addCheckedListener(this)
            radioButton.id = index
            radioButton.tag = item
            radioButton.text = item.fare.label
            // Matching is by giftCardDefId; when no model matches, no button starts checked.
            if (item.giftCardDefId == selectedGiftCardDefId)
                radioButton.isChecked = true
            if (isEven(index))
                layoutColumnFirst.addView(radioButton)
            else
                layoutColumnSecond.addView(radioButton)
        }
    }

    /**
     * Buttons are found exactly two levels below this view, and a nested button deeper than that
     * keeps its state. Matching uses tag equality rather than identity, so every button whose
     * GiftCard equals the checked one's stays checked.
     */
    private fun syncCheckedStates(checkedButton: CompoundButton) {
        getChildViews(this).forEach {
            if (it is ViewGroup) {
                getChildViews(it).forEach {
                    if (it is PGSRadioButton)
                        resetRadioButton(it, it.tag == checkedButton.tag)
                }
            }
        }
    }
}
