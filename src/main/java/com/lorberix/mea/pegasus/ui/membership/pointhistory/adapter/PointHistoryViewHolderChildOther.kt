/*
 * Fills a non-flight point history entry: its date, one titled point row and an optional bonus
 * row. bindOtherItem sets every field on each call and shows or hides the bonus row, so reused
 * holders stay in step with the model. The @BindView fields must be bound before it runs.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory.adapter

import android.view.ViewGroup

import animation.ConstraintSide
import animation.setPaddings

import app.extensions.setVisibility
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.pointhistory.model.OtherModel

import butterknife.BindView

import com.lorberix.mea.android.ui.views.MTSKeyValueLayout
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class PointHistoryViewHolderChildOther(parentView: ViewGroup) : PointHistoryViewHolderBase(parentView, R.layout.list_item_point_history_child_other) {
    @BindView(R.id.list_item_point_history_child_other_date)
    lateinit var textViewDate: PGSTextView
    @BindView(R.id.list_item_point_history_child_other_layout_point_bonus)
    lateinit var keyValueLayoutPointBonus: MTSKeyValueLayout
    @BindView(R.id.list_item_point_history_child_other_layout_point)
    lateinit var keyValueLayoutPoint: MTSKeyValueLayout

    fun bindOtherItem(model: OtherModel) {
        textViewDate.text = model.date
        // The point row's key is the model's own title label, not a fixed string.
        keyValueLayoutPoint.setKey(model.title.label)
        keyValueLayoutPoint.setValue(model.point)

        keyValueLayoutPoint.textViewValue.setPaddings(
            ResourceUtils.instance.getDimensionPixelSize(R.dimen.space_xx_small),
            ConstraintSide.LEFT
        )

        // Unlike the flight holder, this one gives the bonus value no left padding and shows no
        // adjustments.
        if (model.hasBonusPoint()) {
            keyValueLayoutPointBonus.setKey(LocalizedStrings.getString(R.string.pegasusPlus_membership_pointHistory_bonusPoint_label))
            keyValueLayoutPointBonus.setValue(model.bonusPoint)
            keyValueLayoutPointBonus.setVisibility(true)
        } else {
            keyValueLayoutPointBonus.setVisibility(false)
        }

    }
}
