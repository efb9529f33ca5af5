/*
 * Callback contract for a cheapest-card component, reporting clicks with the card index and state
 * updates, departure by default.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.cheapestcard

import flexiblesearch2.CheapestCardState
import flexiblesearch2.FlexibleSearchState

interface CheapestCardListener {
    fun onComponentClicked(component: FlexibleSearchState, cardIndex: Int)

    fun onUpdate(state: CheapestCardState?, departure: Boolean = true)
}
