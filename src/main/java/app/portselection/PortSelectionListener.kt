/*
 * Callback for receiving a chosen pair of ports.
 */
package app.portselection

import app.port.model.PortContentUIModel

interface PortSelectionListener {
    fun onPortPairSelected(first: PortContentUIModel, second: PortContentUIModel)
}
