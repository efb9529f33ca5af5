/*
 * Receives area selection events: an area type switched on or off, a reset, and a picked button
 * model.
 */
package app.areaselection

import app.cards.ExpandableButtonModel
import app.cards.FlexibleSearchSelectionType

interface AreaSelectionListener {
    fun onAreaTypeSelected(type: FlexibleSearchSelectionType, selected: Boolean)
    fun onReset()
    fun onModelSelected(model: ExpandableButtonModel)
}
