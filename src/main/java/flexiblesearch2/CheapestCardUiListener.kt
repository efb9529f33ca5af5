package flexiblesearch2

import norvotia.graph.CheapestCardGraphUiModel

/**
 * The flag selects the leg; true means the departure card.
 */
interface CheapestCardUiListener {
    fun onCheapestCardShown(departure: Boolean, model: CheapestCardGraphUiModel)

    fun onCheapestCardUpdated(departure: Boolean, model: CheapestCardGraphUiModel)
}
