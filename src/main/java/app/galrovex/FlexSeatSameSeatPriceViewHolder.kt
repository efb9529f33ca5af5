/*
 * Binds a TotalPriceAreaItemUIModel to a price row inflated from
 * FlexSeatSameSeatOfferPriceAreaBinding. Margins go on the LinearLayout root, and the label and
 * price text go on two text views taken from the binding.
 */
package app.galrovex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import animation.ConstraintSide
import animation.setMargins
import app.cards.BindingViewHolder
import app.flow2.ResourceUtils
import app.ui.binding.FlexSeatSameSeatOfferPriceAreaBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class FlexSeatSameSeatPriceViewHolder(parent: ViewGroup) :
        BindingViewHolder<FlexSeatSameSeatOfferPriceAreaBinding>(parent, FlexSeatSameSeatPriceInflater) {

    /**
     * Both text views are read from the binding once, at construction, so bind only has to set
     * text on them.
     */
    val labelView: PGSTextView = binding.labelView

    val priceView: PGSTextView = binding.priceView

    /**
     * The root must be a LinearLayout or the cast throws. Each margin side is resolved from a
     * dimension resource to pixels before it is set, and all four sides are set on every bind.
     */
    fun bind(uiModel: TotalPriceAreaItemUIModel) {
        val layout = itemView as LinearLayout
        layout.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.left), ConstraintSide.LEFT)
        layout.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.top), ConstraintSide.TOP)
        layout.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.right), ConstraintSide.RIGHT)
        layout.setMargins(ResourceUtils.getDimensionPixelSize(uiModel.margin.bottom), ConstraintSide.BOTTOM)
        labelView.text = uiModel.labelText
        priceView.text = uiModel.price
    }

    object FlexSeatSameSeatPriceInflater : (LayoutInflater, ViewGroup, Boolean) -> FlexSeatSameSeatOfferPriceAreaBinding {
        override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup, attachToRoot: Boolean): FlexSeatSameSeatOfferPriceAreaBinding {
            return FlexSeatSameSeatOfferPriceAreaBinding.inflate(inflater, viewGroup, attachToRoot)
        }
    }
}
