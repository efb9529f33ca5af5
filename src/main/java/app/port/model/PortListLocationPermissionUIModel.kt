/*
 * Carries the title and button text for the location-permission prompt row.
 */
package app.port.model

internal data class PortListLocationPermissionUIModel(
    val title: String,
    val buttonText: String,
) : PortListUIModel()
