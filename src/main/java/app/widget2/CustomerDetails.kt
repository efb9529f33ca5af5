/*
 * Module-internal customer fields like Customer's, minus phone number, with no defaults.
 */
package app.widget2

internal data class CustomerDetails(
    internal val name: String?,
    internal val externalId: String?,
    internal val nodeId: String?,
    internal val email: String?,
    internal val customAttrs: HashMap<String, Any>?
)
