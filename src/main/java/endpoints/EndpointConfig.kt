package endpoints

import endpoint.Endpoint

/**
 * The endpoint catalogue the chooser lists, one list per environment. The catalogue belongs to a
 * build flavour's configuration and this build configures none, so every list is empty: the
 * chooser then offers only its custom MW address and proxy fields.
 */
object EndpointConfig {
    fun e5Endpoints(): List<Endpoint> = emptyList()

    fun s1Endpoints(): List<Endpoint> = emptyList()

    fun featureTestEndpoints(): List<Endpoint> = emptyList()

    fun externalEndpoints(): List<Endpoint> = emptyList()

    fun liveMwEndpoints(): List<Endpoint> = emptyList()

    fun cmsEndpoints(): List<Endpoint> = emptyList()

    fun manageBookingEndpoints(): List<Endpoint> = emptyList()
}
