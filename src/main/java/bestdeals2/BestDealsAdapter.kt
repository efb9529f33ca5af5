/*
 * Shows a list of best-deal entries where each model's viewType picks either a price card or a
 * trip-finder banner. getItemViewType passes the type's ordinal to createItemViewHolder, which
 * builds the matching holder. onBindViewHolder then hands the model to that holder's bind, which
 * replaces whatever the row's rootFrame held. A tap on either kind of row sends its model to
 * onSelectionListener.
 */
package bestdeals2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import app.cards.DiffListAdapter
import app.date.DateFormatType
import app.ui.binding.ItemMainMenuBestDealsBinding
import app.util4.DateFormatter
import animation.setTextKeepBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import x7.j_2

class BestDealsAdapter(
    private val onSelectionListener: (BestDealsItemModel) -> Unit
) : DiffListAdapter<BestDealsItemModel, BestDealViewHolder>(BestDealDiffCallback()) {

    /**
     * viewType is a BestDealsItemType ordinal, as returned by m. Any other value throws.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BestDealViewHolder {
        return when (viewType) {
            BestDealsItemType.BEST_DEAL.ordinal -> BestDealItemViewHolder(parent)
            BestDealsItemType.TRIP_FINDER.ordinal -> TripFinderViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown Best Deals Item viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: BestDealViewHolder, position: Int) {
        val item = get(position)
        holder.bind(item)
    }

    /**
     * Returns the enum ordinal, which createItemViewHolder maps back to a holder; a new
     * BestDealsItemType needs a branch there, or creating its row throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = get(position)
        return item.viewType.ordinal
    }

    inner class TripFinderViewHolder(parent: ViewGroup) : BestDealViewHolder(parent) {
        override fun bind(model: BestDealsItemModel) {
            binding.rootFrame.run {
                // Holders are recycled, so earlier views are cleared before a fresh ComposeView is
                // added; otherwise banners would pile up in the frame.
                removeAllViews()

                addView(
                    ComposeView(binding.root.context).apply {
                        setContent(
                            content = BestDealsComposables.content
                        )
                        setOnClickListener {
                            onSelectionListener.invoke(model)
                        }
                    }
                )
            }
        }
    }

    inner class BestDealItemViewHolder(parent: ViewGroup) : BestDealViewHolder(parent) {
        override fun bind(model: BestDealsItemModel) {
            val bestDeal = model.bestDeal
            // Each bind inflates a new card and swaps it into rootFrame, so the click listener and
            // texts always belong to the current model.
            ItemMainMenuBestDealsBinding.inflate(LayoutInflater.from(binding.root.context)).run {
                root.setOnClickListener {
                    onSelectionListener.invoke(model)
                }

                // Missing cities become empty strings: departure "X" with no arrival gives "X - ",
                // and a null deal gives " - ".
                cityName.text = "${bestDeal?.departureCityName ?: ""} - ${bestDeal?.arrivalCityName ?: ""}"
                // The price is shown with no decimals; a null deal or price leaves the text empty.
                price.text = bestDeal?.bestDealPrice?.formatAmount(fractionDigitCount = 0) ?: ""
                priceDescription.text = bestDeal?.priceStartsWithText?.label
                date.setTextKeepBounds(bestDeal?.date?.let {
                    DateFormatter.format(
                        it,
                        DateFormatType.LONG_MONTH_YEAR_FLEXIBLE
                    )
                })
                // Glide shows the placeholder while the image loads and the error drawable if
                // loading fails.
                Glide.with(background)
                    .load(bestDeal?.image)
                    .apply(RequestOptions()
                        .diskCacheStrategy((j_2.b))
                        .placeholder(2131231702)
                        .error(2131231701))
                    .into(background)
                binding.rootFrame.run {
                    removeAllViews()
                    addView(root)
                }
            }
        }
    }

    /**
     * Both checks use data-class equality over viewType and bestDeal, so a row counts as the same
     * item only when every field matches.
     */
    class BestDealDiffCallback : DiffUtil.ItemCallback<BestDealsItemModel>() {
        override fun areContentsTheSame(
            oldItem: BestDealsItemModel,
            newItem: BestDealsItemModel
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: BestDealsItemModel,
            newItem: BestDealsItemModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
