/*
 * Shows one flight card by handing its model to the layout's root PGSFlightCardView. It connects
 * the card's status-check and information callbacks to the adapter's listeners. It also gives the
 * card a tooltip flag that belongs to this holder.
 */
package managebooking.ui

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.common.flightsearch.PGSFlightCardView
import com.renbefen.pegasus.R

class FlightCardViewHolder(
    parent: ViewGroup,
    checkStatusUpdateListener: () -> Unit,
    informationRedirectionListener: () -> Unit
) : BaseViewHolder<FlightItemUIModel>(parent, R.layout.list_item_manage_booking_flight_card) {

  /**
   * The layout's root must be a PGSFlightCardView; otherwise this cast throws when the holder is
   * created.
   */
  private val flightCardView: PGSFlightCardView = itemView as PGSFlightCardView

  // The information area tooltip is shown once; after that it stays hidden.
  private var informationAreaTooltipVisible = true

  override fun bind(uiModel: FlightItemUIModel) {
    super.bind(uiModel)
    flightCardView.bindModel(uiModel.flightCardUIModel)
  }

  private fun getInformationareaTooltipVisiblity(): Boolean {
    return informationAreaTooltipVisible
  }

  private fun setInformationAreaTooltipShown() {
    informationAreaTooltipVisible = false
  }

  /**
   * The card asks whether to show the tooltip and reports it shown through these two references.
   * The flag is never reset in bind, so once this holder's tooltip is shown it stays hidden for
   * every flight bound to it later.
   */
  init {
    flightCardView.checkStatusUpdateListener = checkStatusUpdateListener
    flightCardView.informationRedirectionListener = informationRedirectionListener
    flightCardView.informationAreaTooltipShownListener = ::setInformationAreaTooltipShown
    flightCardView.informationAreaTooltipVisible = ::getInformationareaTooltipVisiblity
  }
}
