package app.flex

import mvp2.BackNavigationWarningHost

/**
 * View of the flex selection modal
 */
interface FlexFlightView : BackNavigationWarningHost {

    /**
     * Receives the whole ordered list on each call, with missing legs already left out.
     */
    fun showModels(modelList: List<FlexListItemModel>)
}
