/*
 * Base best-deals row holder: inflates the shared row layout, and subclasses fill it in bind.
 */
package bestdeals2

import android.view.ViewGroup
import app.cards.BaseViewHolder
import app.ui.binding.LayoutBestDealsAllItemBinding

abstract class BestDealViewHolder(parent: ViewGroup)
    : BaseViewHolder<LayoutBestDealsAllItemBinding>(parent, LayoutBestDealsAllItemBinding::inflate) {

    abstract fun bind(model: BestDealsItemModel)
}
