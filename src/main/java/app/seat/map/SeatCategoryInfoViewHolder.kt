/*
 * Renders a seat-category info row. `bind` first paints the six frame views in the category
 * colour. It then sets the title and the selected passenger's price, and finally rebuilds the
 * bullet list from scratch. The price shown depends on the model's check-in flag, which picks one
 * of its two price lists.
 */
package app.seat.map

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import app.cards.BindingViewHolder
import app.ui.binding.SeatCategoryInfoRowBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

internal class SeatCategoryInfoViewHolder(parent: ViewGroup) : BindingViewHolder<SeatCategoryInfoRowBinding>(
    parent,
    SeatCategoryInfoRowBinding::inflate
) {
    val titleView: PGSTextView get() = binding.title
    val priceInfoView: PGSTextView get() = binding.priceInfo
    val bulletListView: LinearLayout get() = binding.bulletList

    /**
     * Builds a fresh list on each access; `setColorBars` uses it to paint all six frame pieces in
     * one loop.
     */
    val colorViews: List<View> get() = binding.run {
        listOf(frameLeftTop, frameLeftBottom, frameRightTop, frameRightBottom, frameTopLeft, frameTopRight)
    }

    fun bind(model: SeatCategoryInfoRowUIModel) {
        setColorBars(model.categoryColor)
        bindTitleAndPrice(model)
        addBulletItems(model.categoryInfoBulletList)
    }

    /**
     * Clears existing children first, so a recycled holder does not keep bullets from an earlier
     * model. Each string becomes its own styled text view with a small checkmark icon, added in
     * list order. An empty list leaves the container empty.
     */
    fun addBulletItems(bulletList: List<String>) {
        bulletListView.context.let { context ->
            bulletListView.removeAllViews()
            bulletList.forEach { item ->
                PGSTextView(context).apply {
                    text = item
                    setTextAppearance(context, R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey600)
                    setDrawable(R.drawable.v2_ic_filled_tiny_checkmark, 0, R.color.success)
                    setDrawableSize(resources.getDimensionPixelSize(R.dimen.space_medium), 0)
                    compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.space_x_small)
                }.also { bulletListView.addView(it) }
            }
        }
    }

    /**
     * For example, with check-in true, passenger "p2", and checked-in prices [p1 → "10", p2 →
     * "15"], the price text becomes "15". The non-checked-in list is never consulted in that case.
     */
    fun bindTitleAndPrice(model: SeatCategoryInfoRowUIModel) {
        titleView.text = model.categoryTitle
        priceInfoView.text =
            if (model.isPassengerCheckedIn)
                findPassengerPrice(model.categoryPricesForCheckedInPassenger, model.selectedPassengerId)
            else findPassengerPrice(model.categoryPricesForNonCheckedInPassenger, model.selectedPassengerId)
    }

    fun setColorBars(@ColorInt categoryColor: Int) {
        for (view in colorViews) {
            view.setBackgroundColor(categoryColor)
        }
    }

    /**
     * Returns the first matching entry's text, or null when no price has that passenger id.
     */
    fun findPassengerPrice(prices: List<PassengerCategoryPrice>, passengerId: String): String? =
        prices.find { it.passengerId == passengerId }?.priceText
}
