/*
 * Binds a DividerItemUIModel by applying its four margins to a divider row inflated from
 * FlexSeatSameSeatOfferDividerBinding.
 */
package app.galrovex

import android.view.LayoutInflater
import android.view.ViewGroup
import animation.ConstraintSide
import animation.setMargins
import app.cards.BindingViewHolder
import app.flow2.ResourceUtils
import app.ui.binding.FlexSeatSameSeatOfferDividerBinding

class DividerViewHolder(parent: ViewGroup) :
        BindingViewHolder<FlexSeatSameSeatOfferDividerBinding>(parent, DividerInflater) {

    object DividerInflater : (LayoutInflater, ViewGroup?, Boolean) -> FlexSeatSameSeatOfferDividerBinding {
        override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): FlexSeatSameSeatOfferDividerBinding {
            return FlexSeatSameSeatOfferDividerBinding.inflate(inflater, viewGroup, attachToRoot)
        }
    }

    /**
     * Each CustomMargin side is treated as a dimension resource, resolved to pixels by
     * ResourceUtils and then set on one side at a time in the order left, top, right, bottom;
     * every bind sets all four sides.
     */
    fun bind(uiModel: DividerItemUIModel) {
        itemView.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.left), ConstraintSide.LEFT)
        itemView.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.top), ConstraintSide.TOP)
        itemView.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.right), ConstraintSide.RIGHT)
        itemView.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.bottom), ConstraintSide.BOTTOM)
    }
}
