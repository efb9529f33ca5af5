package app.portselection

import app.port.model.PortContentUIModel
import mvp2.BackNavigationWarningHost

/**
 * The view interface of port selection.
 */
interface PortPairView : BackNavigationWarningHost {

    /**
     * Called when the port pair changed.
     *
     * @param pair the selected from and to ports
     */
    fun onPortPairChanged(pair: Pair<PortContentUIModel, PortContentUIModel>)
}
