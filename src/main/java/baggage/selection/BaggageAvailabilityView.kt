/*
 * View contract for the baggage availability screen: tabs and their selection, title, subtitle,
 * content visibility, refresh, clearing the selection and the flight list, plus SnackBarView
 * messages.
 */
package baggage.selection

import app.point.offer.SnackBarView
import misano.MisaNoItemModel

interface BaggageAvailabilityView : SnackBarView {
    fun setContentVisible(visible: Boolean)
    fun setTitle(text: String)
    fun setAutomaticSearch(automaticSearch: Boolean)
    fun selectTab(index: Int)
    fun getSelectedIndex(): Int
    fun getSubtitle(): String
    fun refresh()

    fun clearSelection()
    fun getTabCount(): Int
    fun getFlights(): List<MisaNoItemModel>
}
