/*
 * Receives the user actions that the port list's row holders report.
 */
package app.port.model

internal interface PortListSelectionOwner {

    fun onPortSelected(model: PortContentUIModel)

    fun onDirectFlightsChecked(isChecked: Boolean)

    fun onHeaderClick()

    fun onPermissionAllowed()

    fun onPermissionDenied()
}
