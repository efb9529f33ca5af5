/*
 * Turns a mixed list of row models into RecyclerView rows. getItemViewType picks a view-type
 * constant from each item's runtime class, createItemViewHolder builds the matching holder, and
 * onBindViewHolder safe-casts both holder and item back to feed the model in. Callbacks are handed
 * to holders when they are created, so a setter called later reaches only holders created after
 * it. Flight taps pass through notifyFlightClicked, which adds the flight's position and count
 * among flight rows before calling onFlightClicked.
 */
package availability3

import android.view.View
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import java.time.LocalDateTime
import uimodel.SummaryDividerUiModel

class AvailabilityAdapter(
    private val onClearFiltersClicked: () -> Unit,
    private val onNextDayClicked: (LocalDateTime) -> Unit,
    private val onRetryClicked: () -> Unit,
    private var itemVisibilityListener: ((Int, View) -> Unit)? = null,
    private var onClickLegalInfoRules: ((String) -> Unit)? = null,
    private var onClickLegalPaymentRules: ((String) -> Unit)? = null,
    private var flexViewListener: FlexAreaController.FlexListener? = null,
    private var onClickFreezePrice: (() -> Unit)? = null,
    private val onFlightClicked: ((AvailabilityFlightUIModel, Int, Int) -> Unit)? = null,
    private var onBPSwitchChange: ((Boolean) -> Unit)? = null,
) : DiffListAdapter<AvailabilityItem, BindingViewHolder<*>>(AvailabilityDiffCallback()) {

    /**
     * Built once at construction: stays null when onFlightClicked is null, so flight rows then get
     * no click handler at all.
     */
    private val flightClickHandler: ((AvailabilityFlightUIModel) -> Unit)? =
        onFlightClicked?.let { { flight -> notifyFlightClicked(flight) } }

    /**
     * Rows come only from this list: item count, view types and binding all read it, and setting
     * it replaces it.
     */
    var items: MutableList<Any> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holders already created keep the callback value they were given, so only rows created
     * afterwards see the new one.
     */
    fun setOnClickLegalInfoRules(onClickLegalInfoRules: ((String) -> Unit)?) {
        this.onClickLegalInfoRules = onClickLegalInfoRules
    }

    fun setOnClickLegalPaymentRules(onClickLegalPaymentRules: ((String) -> Unit)?) {
        this.onClickLegalPaymentRules = onClickLegalPaymentRules
    }

    fun setOnClickFreezePrice(onClickFreezePrice: (() -> Unit)?) {
        this.onClickFreezePrice = onClickFreezePrice
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        val holder = when (viewType) {
            // Every type not listed here, including TYPE_NO_FLIGHT, falls to the else branch and
            // gets a NoFlightViewHolder.
            TYPE_FLIGHT -> FlightListViewHolder(parent, flightClickHandler)
            TYPE_SUBTITLE -> SubtitleViewHolder(parent)
            TYPE_PLACEHOLDER_ITEM -> DoublePointsViewHolder(parent)
            TYPE_EMPTY_ITEM -> AvailabilityLoadingViewHolder(parent)
            TYPE_LEGEND -> AvailabilityFreeCancelViewHolder(parent)
            TYPE_ITINERARY_ITEM -> ComposeViewHolder(parent)
            // The two legal callbacks are read now, at holder creation, not at click time.
            TYPE_LEGAL_INFO -> AvailabilityLegalInfoViewHolder(
                parent,
                onClickLegalInfoRules,
                onClickLegalPaymentRules
            )
            TYPE_AVAILABILITY_DATE_HEADER -> AvailabilityHeaderViewHolder(parent)
            TYPE_FLEX_ITEM -> FlexItemViewHolder(parent, flexViewListener)
            TYPE_PRICE_FREEZE_ITEM -> FreezePriceViewHolder(parent, onClickFreezePrice)
            TYPE_FREE_CANCEL -> FreeCancelSwitchViewHolder(parent, onBPSwitchChange)
            TYPE_SUMMARY_DIVIDER -> SummaryDividerViewHolder(parent)
            else -> NoFlightViewHolder(parent, onClearFiltersClicked, onNextDayClicked, onRetryClicked)
        }
        // itemVisibilityListener is read on each attach, and the position is the holder's adapter
        // position at that moment, so a recycled holder reports its current row.
        holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                itemVisibilityListener?.invoke(holder.adapterPosition, v)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }

        })


        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The item and the view type are both derived from items[position], so a holder and its
        // model always come from the same entry.
        val item = items[position]
        when (getItemViewType(position)) {
            // Safe casts mean a mismatched holder skips the bind and a mismatched item is passed
            // on as null, instead of throwing.
            TYPE_FLIGHT -> (holder as? FlightListViewHolder)?.bind(item as? AvailabilityFlightUIModel)
            TYPE_SUBTITLE -> (holder as? SubtitleViewHolder)?.bind(item as? AvailabilitySubtitleUIModel)
            TYPE_LEGEND -> (holder as? AvailabilityFreeCancelViewHolder)?.bind(
                item as? AvailabilityLegendUIModel
            )
            // Placeholder and empty rows ignore the item's content; they only trigger a fixed
            // display or the loading animation.
            TYPE_PLACEHOLDER_ITEM -> (holder as? DoublePointsViewHolder)?.showDoublePointsInfo()
            TYPE_EMPTY_ITEM -> (holder as? AvailabilityLoadingViewHolder)?.startAnimation()
            TYPE_ITINERARY_ITEM -> (holder as? ComposeViewHolder)?.bind(item as? SelectedFlightUiModel)
            TYPE_LEGAL_INFO -> (holder as? AvailabilityLegalInfoViewHolder)?.bind(item as? AvailabilityLegalInfoUiModel)
            TYPE_PRICE_FREEZE_ITEM -> (holder as? FreezePriceViewHolder)?.bindUiModel(item as? FreezePriceUIModel)
            TYPE_AVAILABILITY_DATE_HEADER -> (holder as? AvailabilityHeaderViewHolder)?.bindUiModel(
                item as? AvailabilityHeaderUIModel
            )
            TYPE_FLEX_ITEM -> (holder as? FlexItemViewHolder)?.bind(item as? FlexUiModel)
            TYPE_FREE_CANCEL -> (holder as? FreeCancelSwitchViewHolder)?.bind(item as? FreeCancelSwitchModel)
            // The divider row has nothing to bind.
            TYPE_SUMMARY_DIVIDER -> Unit
            else -> (holder as? NoFlightViewHolder)?.bind(item as? AvailabilityNoFlightUIModel)
        }
    }

    override fun getItemCount(): Int = this.items.size

    /**
     * The order of the is-checks decides the type if a model matches more than one class; anything
     * unmatched becomes TYPE_NO_FLIGHT.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is AvailabilityFlightUIModel -> TYPE_FLIGHT
            is AvailabilitySubtitleUIModel -> TYPE_SUBTITLE
            is AvailabilityLegendUIModel -> TYPE_LEGEND
            is PlaceholderAvailabilityItem -> TYPE_PLACEHOLDER_ITEM
            is SelectedFlightUiModel -> TYPE_ITINERARY_ITEM
            is EmptyAvailabilityItem -> TYPE_EMPTY_ITEM
            is AvailabilityLegalInfoUiModel -> TYPE_LEGAL_INFO
            is FlexUiModel -> TYPE_FLEX_ITEM
            is FreezePriceUIModel -> TYPE_PRICE_FREEZE_ITEM
            is AvailabilityHeaderUIModel -> TYPE_AVAILABILITY_DATE_HEADER
            is FreeCancelSwitchModel -> TYPE_FREE_CANCEL
            is SummaryDividerUiModel -> TYPE_SUMMARY_DIVIDER
            else -> TYPE_NO_FLIGHT
        }
    }

    // Index and count are taken over the flight items only, not over all list items.
    private fun notifyFlightClicked(flightToSelect: AvailabilityFlightUIModel) {
        // Example: items [subtitle, flightA, divider, flightB]; tapping flightB reports index 1
        // and count 2. indexOf uses equals, so the first equal model wins, and a flight no longer
        // in items gives -1.
        val onlyVisibleFlights = items.filterIsInstance<AvailabilityFlightUIModel>()
        val indexOfClickedFlight = onlyVisibleFlights.indexOf(flightToSelect)
        onFlightClicked?.invoke(
            flightToSelect,
            indexOfClickedFlight,
            onlyVisibleFlights.size
        )
    }

    fun getItemVisibilityListener(): ((Int, View) -> Unit)? {
        return itemVisibilityListener
    }

    /**
     * The constants only need to be distinct; each new row type needs a branch in all three
     * methods above.
     */
    companion object {
        const val TYPE_FLIGHT = 1
        const val TYPE_NO_FLIGHT = 3
        const val TYPE_SUBTITLE = 0
        const val TYPE_PLACEHOLDER_ITEM = 6
        const val TYPE_EMPTY_ITEM = 4
        const val TYPE_ITINERARY_ITEM = 2
        const val TYPE_LEGEND = 7
        const val TYPE_LEGAL_INFO = 5
        const val TYPE_PRICE_FREEZE_ITEM = 10
        const val TYPE_FLEX_ITEM = 8
        const val TYPE_AVAILABILITY_DATE_HEADER = 9
        const val TYPE_FREE_CANCEL = 11
        const val TYPE_SUMMARY_DIVIDER = 12
    }
}
