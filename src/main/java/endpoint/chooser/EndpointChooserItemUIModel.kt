/*
 * Describes one chooser card: its title, its endpoints, whether it starts visible or expanded, and
 * a callback that receives the chosen endpoint's display name.
 */
package endpoint.chooser

import endpoint.Endpoint

data class EndpointChooserItemUIModel(
    val title: String,
    val endpoints: List<Endpoint>,
    val visibleOnStart: Boolean = false,
    val expandOnStart: Boolean = false,
    val isCmsSelection: Boolean = false,
    val onEndpointSelected: (selectedEndpoint: String) -> Unit
)
