/*
 * View contract for showing ancillary fee models or an empty state.
 */
package app.ancillary2

import app.point.offer.ErrorView

interface FeeListView : ErrorView {
    fun setModes(modelList: List<AncillaryModel>)
    fun showEmptyState()
}
