/*
 * List item recording whether the direct-flights option is checked.
 */
package app.port.model

data class PortListDirectFlightsUIModel(val isChecked: Boolean = false) : PortListUIModel()
