/*
 * Two callbacks for a graph card being shown or updated, each told which leg it is through the
 * departure flag.
 */
package flexiblesearch2

import norvotia.graph.FlexibleSearchCheapestCardGraphUIModel

interface CheapestCardUiListener {
    fun onCheapestCardShown(departure: Boolean, model: FlexibleSearchCheapestCardGraphUIModel)

    fun onCheapestCardUpdated(departure: Boolean, model: FlexibleSearchCheapestCardGraphUIModel)
}
