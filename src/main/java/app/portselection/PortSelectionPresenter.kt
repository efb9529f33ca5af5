/*
 * Dialog presenter that passes a selected port pair on to its PortPairView, wrapped as a single
 * Pair.
 */
package app.portselection

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.port.model.PortContentUIModel

class PortSelectionPresenter : BaseDialogPresenter<PortPairView>(),
    DialogListener,
    PortSelectionListener {

    // handles selected port pair
    override fun onPortPairSelected(first: PortContentUIModel, second: PortContentUIModel) {
        // The safe call drops the selection when no view is attached, and first and second keep
        // their order in the Pair.
        view?.onPortPairChanged(Pair(first, second))
    }
}
