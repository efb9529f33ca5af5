/*
 * Fills one flight entry of the point history list: the date, the departure and arrival ports, the
 * flight, bonus and total point rows, and a list of adjustment rows. bindFlightItem writes every
 * view on each call and shows or hides both the bonus row and the adjustments container. A holder
 * reused for another FlightModel therefore does not keep the previous entry's state. It hands the
 * adjustment rows to bindAdjustments, which builds them in code. The @BindView fields are
 * lateinit, so they must be bound before bindFlightItem runs.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter

import android.view.ViewGroup
import android.widget.LinearLayout

import animation.ConstraintSide
import animation.setPaddings

import app.extensions.setVisibility
import app.flow2.PointsFormatter
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.model3.AdjustmentActivity
import app.pointhistory.model.FlightModel
import app.util4.CollectionUtils

import butterknife.BindView

import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.renbefen.pegasus.R

import com.lorberix.mea.pegasus.ui.common.PGSTextView

class PointHistoryViewHolderChildFlight(parentView: ViewGroup) : PointHistoryViewHolderBase(parentView, R.layout.list_item_point_history_child_flight) {

    @BindView(R.id.list_item_point_history_child_flight_textview_date)
    lateinit var textViewDate: PGSTextView
    @BindView(R.id.list_item_point_history_child_flight_textview_from)
    lateinit var textViewFrom: PGSTextView
    @BindView(R.id.list_item_point_history_child_flight_textview_to)
    lateinit var textViewTo: PGSTextView
    @BindView(R.id.list_item_point_history_child_flight_layout_point_flight)
    lateinit var keyValueLayoutPointFlight: MTSKeyValueLayout
    @BindView(R.id.list_item_point_history_child_flight_layout_point_bonus)
    lateinit var keyValueLayoutPointBonus: MTSKeyValueLayout
    @BindView(R.id.list_item_point_history_child_flight_layout_point_total)
    lateinit var keyValueLayoutPointTotal: MTSKeyValueLayout
    /**
     * Container whose children are created in bindAdjustments rather than declared in the layout.
     */
    @BindView(R.id.list_item_point_history_child_flight_layout_adjustments)
    lateinit var layoutAdjustments: LinearLayout

    fun bindFlightItem(model: FlightModel) {
        textViewDate.text = model.date
        textViewFrom.text = model.portFrom
        textViewTo.text = model.portTo

        // The flight point label comes from the model, while the total and bonus labels below come
        // from localized strings.
        keyValueLayoutPointFlight.setKey(model.flightPointTitle.label)
        keyValueLayoutPointFlight.setValue(model.flightPoint)
        keyValueLayoutPointFlight.textViewValue.setPaddings(
            ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_xx_small),
            ConstraintSide.LEFT
        )

        keyValueLayoutPointTotal.setKey(LocalizedStrings.getString(R.string.general_total_label))
        keyValueLayoutPointTotal.setValue(model.totalPoint)
        keyValueLayoutPointTotal.textViewValue.setPaddings(
            ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_xx_small),
            ConstraintSide.LEFT
        )

        // Visibility is set in both branches; a holder reused from an entry with a bonus would
        // otherwise keep showing the old bonus row.
        if (model.hasBonusPoint()) {
            keyValueLayoutPointBonus.setKey(LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_bonusPoint_label))
            keyValueLayoutPointBonus.setValue(model.bonusPoint)

            keyValueLayoutPointBonus.textViewValue.setPaddings(
                ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_xx_small),
                ConstraintSide.LEFT
            )

            keyValueLayoutPointBonus.setVisibility(true)
        } else {
            keyValueLayoutPointBonus.setVisibility(false)
        }

        // With an empty list the old adjustment children are not removed, only hidden along with
        // their container.
        if (!CollectionUtils.isEmpty(model.adjustments)) {
            bindAdjustments(model.adjustments)
            layoutAdjustments.setVisibility(true)
        } else {
            layoutAdjustments.setVisibility(false)
        }
    }

    /**
     * Clears the container and rebuilds one MTSKeyValueLayout per adjustment, in list order.
     * Without removeAllViews each rebind would append to the rows of the earlier bind. Example:
     * binding two adjustments and then three leaves three rows, not five.
     */
    fun bindAdjustments(adjustments: List<AdjustmentActivity>) {
        layoutAdjustments.removeAllViews()
        for (adjustment in adjustments) {
            layoutAdjustments.addView(MTSKeyValueLayout(itemView.context).apply {
                setPaddings(
                    ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_xx_small), ConstraintSide.TOP
                )

                textViewValue.setPaddings(
                    ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_xx_small), ConstraintSide.LEFT
                )

                // A null awardPointText passes null as the key, and a null result from
                // formatPoints becomes an empty value.
                setKey(adjustment.awardPointText?.label)
                setKeyTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
                setKeyWeight(1F)

                setValue(PointsFormatter.formatPoints(adjustment.awardPoints) ?: "")
                setValueTextAppearance(R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase)
            })
        }
    }
}
