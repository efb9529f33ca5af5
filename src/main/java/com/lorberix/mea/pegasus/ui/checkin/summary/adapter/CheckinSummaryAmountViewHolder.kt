/*
 * Holds the amount item of the check-in summary: it builds one key/value row per fare inside a
 * container and then shows the total amount. Rows are created in code rather than reused, so each
 * bind first discards the rows from the previous bind.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import animation.ConstraintSide
import animation.setPaddings
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils
import app.model3.Fare
import butterknife.BindView
import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class CheckinSummaryAmountViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.list_item_checkin_summary_amount) {

    /*
    **  UI Fields
    */

    @BindView(R.id.layout_checkinSummaryAmount_container)
    lateinit var layoutContainer: LinearLayout

    @BindView(R.id.textView_checkinSummaryAmount_totalAmount)
    lateinit var textViewTotalAmount: PGSTextView


    /*
    ** Public Methods
    */

    fun bindModel(model: SummaryItem.Amount) {

        // The fare rows and the total are set independently; an empty fare list still shows the
        // total.
        addFareRows(model.fareList)
        textViewTotalAmount.setText(model.totalAmount)
    }

    fun addFareRows(fareList: List<Fare>) {

        // Clearing first keeps the row count equal to the fare list size when the holder is
        // rebound; without it, old rows would pile up under the new ones.
        layoutContainer.removeAllViews()

        fareList.forEach { fareItem ->

            layoutContainer.addView(MTSKeyValueLayout(layoutContainer.context).apply {

                // Paddings
                setPaddings(ResourceUtils.getDimensionPixelSize(R.dimen.space_small), ConstraintSide.BOTTOM, ConstraintSide.TOP)
                // Rows get small padding at the top and bottom and medium padding at the left and
                // right.
                setPaddings(ResourceUtils.getDimensionPixelSize(R.dimen.space_medium), ConstraintSide.LEFT, ConstraintSide.RIGHT)

                // Key
                setKey(fareItem.name.label)
                setKeyTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
                setKeyWeight(1F)

                // Value
                setValue(fareItem.amount.label)
                // The key shows the fare name label and the value shows the amount label, each in
                // its own body text style.
                setValueTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoMedium_GreyBase)
            })
        }
    }
}
