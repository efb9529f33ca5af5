/*
 * Backs a RecyclerView list of flight-update summary rows that mix flight, passenger and title
 * models, each shown by its own view holder. Every callback reads the same models list, so that
 * list is the single source for count, type and binding. An integer view type code links the
 * callbacks: getItemViewType picks it from the model's class, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts both the holder and the model back by the same code.
 * FlightUpdateSummaryItemDecoration also treats code 0 as a flight row.
 */
package app.flightupdate

import android.view.ViewGroup
import animation.submitListWithDiff
import app.cards.DelegateAdapter
import app.cards.DisposingViewHolder
import app.cards.UiModelRenderer
import com.lorberix.mea.pegasus.ui.common.flightupdate.FlightUpdateSummaryFlightViewHolder
import com.lorberix.mea.pegasus.ui.common.flightupdate.FlightUpdateSummaryPassengerViewHolder
import com.lorberix.mea.pegasus.ui.common.flightupdate.FlightUpdateSummaryTitleViewHolder

class FlightUpdateSummaryAdapter(
    private val models: ArrayList<FlightUpdateSummaryItemModel> = ArrayList()
) : DelegateAdapter<DisposingViewHolder>(),
    UiModelRenderer<FlightUpdateSummaryItemModel> {

    /**
     * Passes the backing list and the incoming list to submitListWithDiff; no other method in the
     * adapter writes models.
     */
    override fun render(uiModelList: List<FlightUpdateSummaryItemModel>) {
        submitListWithDiff(models, uiModelList)
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * Codes 0, 1 and 2 must stay in step with onCreateViewHolder, onBindViewHolder and the
     * decoration's check for 0; any other model subtype throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        val itemModel = models[position]
        return when (itemModel) {
            is FlightUpdateSummaryItemFlightModel -> 0
            is FlightUpdateSummaryItemPassengerModel -> 1
            is FlightUpdateSummaryItemTitleModel -> 2
            else -> throw IllegalArgumentException("Unknown FlightUpdateSummary model type!")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DisposingViewHolder {
        return when (viewType) {
            0 -> {
                FlightUpdateSummaryFlightViewHolder(
                    parent
                )
            }

            1 -> {
                FlightUpdateSummaryPassengerViewHolder(
                    parent
                )
            }

            2 -> {
                FlightUpdateSummaryTitleViewHolder(
                    parent
                )
            }

            else -> throw IllegalArgumentException("Unknown FlightUpdateSummary view type!")
        }
    }

    override fun onBindViewHolder(
        holder: DisposingViewHolder,
        position: Int
    ) {
        // The casts below hold only because the holder was created for the same code, so a
        // mismatch between the two switches throws ClassCastException.
        val model = models[position]
        when (getItemViewType(position)) {
            0 -> {
                (holder as FlightUpdateSummaryFlightViewHolder).bind(
                    model as FlightUpdateSummaryItemFlightModel
                )
            }

            1 -> {
                (holder as FlightUpdateSummaryPassengerViewHolder).bind(
                    model as FlightUpdateSummaryItemPassengerModel
                )
            }

            2 -> {
                (holder as FlightUpdateSummaryTitleViewHolder).bind(
                    model as FlightUpdateSummaryItemTitleModel
                )
            }

            else -> throw IllegalArgumentException("Unknown FlightUpdateSummary view type!")
        }
    }

    companion object
}
