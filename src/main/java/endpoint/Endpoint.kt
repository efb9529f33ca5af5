package endpoint

/**
 * One address the endpoint chooser offers; displayName is the address itself, shown on its radio
 * button and stored when it is picked.
 */
data class Endpoint(val displayName: String)
