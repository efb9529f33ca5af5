/*
 * Lists three kinds of rows in the travel history: a date selection row, an informational text row
 * and flight cards. Each list element's class picks the view type, and that type picks the
 * ViewHolder to create. onBindViewHolder then casts the element back to its model. updateItems
 * diffs the current list against a new one, using the two comparators in the companion.
 */
package app.mvp

import android.view.ViewGroup
import animation.submitListWithDiff
import app.cards.DisposingViewHolder
import app.date.DateWrapper
import app.datepicker.DateRangeListener
import app.flight.search.FlightCardUIModel
import com.lorberix.mea.pegasus.ui.membership.travelhistory.TravelHistoryDateSelectionViewHolder
import recycler.BaseRecyclerAdapter

/**
 * Adapter for the travel history list.
 *
 * @param uiModelList List of UI models that needs to be shown in the list.
 * @param showHistoryListener Listener passed to the date selection ViewHolder.
 * @param dateSelectionListener Called with the selected start and end dates
 */
class TravelHistoryAdapter(
    private var uiModelList: ArrayList<Any> = arrayListOf(),
    private val showHistoryListener: DateRangeListener,
    private val dateSelectionListener: (startDate: DateWrapper, endDate: DateWrapper) -> Unit
) : BaseRecyclerAdapter<DisposingViewHolder>() {

    companion object {
        /**
         * Compare the current UI contents
         */
        internal fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Information rows match any other information row, and date selection rows match any
            // other date selection row, whatever their contents.
            return when {
                oldItem is TravelHistoryInformationUIModel && newItem is TravelHistoryInformationUIModel -> true
                oldItem is TravelHistoryDateSelectionUIModel && newItem is TravelHistoryDateSelectionUIModel -> true
                // Flight cards count as unchanged when their PNR numbers match and their action
                // and item lists have equal sizes. The element values themselves are not compared.
                oldItem is FlightCardUIModel && newItem is FlightCardUIModel -> {
                    oldItem.headerModel?.pnrNo == newItem.headerModel?.pnrNo
                            && oldItem.flightCardActionModelList.size == newItem.flightCardActionModelList.size
                            && oldItem.flightItemModelList.size == newItem.flightItemModelList.size
                }
                else -> false
            }
        }

        /**
         * Compare the current UI item
         */
        internal fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Flight cards fall to the else branch, so two cards are never reported as the same
            // item.
            return when {
                oldItem is TravelHistoryInformationUIModel && newItem is TravelHistoryInformationUIModel -> {
                    oldItem == newItem
                }
                oldItem is TravelHistoryDateSelectionUIModel && newItem is TravelHistoryDateSelectionUIModel -> {
                    oldItem == newItem
                }
                else -> false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisposingViewHolder {
        return when (getItemViewType(viewType)) {
            // The date selection row is the only holder that receives both listeners.
            0 -> TravelHistoryDateSelectionViewHolder(
                parent,
                showHistoryListener,
                dateSelectionListener
            )
            1 -> TravelHistoryInformationViewHolder(parent)
            2 -> FlightCardViewHolder(parent)
            else -> throw IllegalStateException("Unknown data type received")
        }
    }

    /**
     * Each branch casts the element at this position to the model type matching its holder. A
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: DisposingViewHolder, position: Int) {
        when (holder) {
            is TravelHistoryDateSelectionViewHolder -> holder.bindDates(uiModelList[position] as TravelHistoryDateSelectionUIModel)
            is TravelHistoryInformationViewHolder -> holder.bind(uiModelList[position] as TravelHistoryInformationUIModel)
            is FlightCardViewHolder -> holder.bind(uiModelList[position] as FlightCardUIModel)
        }
    }

    /**
     * this.uiModelList is the adapter's field, while the bare uiModelList is the incoming list, so
     * the old and new lists are passed in that order.
     */
    fun updateItems(uiModelList: ArrayList<*>) {
        TravelHistoryAdapter@ this.submitListWithDiff(
            this.uiModelList,
            uiModelList,
            { oldItem: Any, newItem: Any -> areContentsTheSame(oldItem, newItem) },
            { oldItem: Any, newItem: Any -> areItemsTheSame(oldItem, newItem) })
    }

    override fun getItemCount() = uiModelList.size

    /**
     * The mapping is 0 for date selection, 1 for information and 2 for flight card, matching the
     * branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        when (uiModelList[position]) {
            is TravelHistoryInformationUIModel -> 1
            is FlightCardUIModel -> 2
            is TravelHistoryDateSelectionUIModel -> 0
            else -> {
                // An element of any other class throws, and its class name goes into the message.
                throw IllegalStateException("Unknown data type received : ${uiModelList[position].javaClass.canonicalName}")
            }
        }
}
