/*
 * Stores redirect data and tracks a two-flag fallback state. It calls the listener's completion
 * hook whenever the state is assigned with both flags true, and passes timeouts straight through.
 */
package app.payment2

import kotlin.properties.Delegates

internal class RedirectFallbackController(
    private val listener: FallbackListener
) {
    var redirectRequest: String = ""
        private set
    var redirectGatewayUrl: String = ""
        private set

    var fallbackState: FallBackState by Delegates.observable(FallBackState()) { _, _, value ->
        if (value.responseReturned && value.minimumDurationPassed) {
            listener.onFallbackCompleted()
        }
    }

    fun resetFallbackState() {
        fallbackState = FallBackState()
    }

    fun notifyTimeout() {
        listener.onFallbackTimeout()
    }

    fun setRedirectData(redirectRequest: String, redirectGatewayUrl: String) {
        this.redirectRequest = redirectRequest
        this.redirectGatewayUrl = redirectGatewayUrl
    }

    /**
     * Each non-null argument is a separate assignment, and the observer fires on every one even if
     * the value is unchanged; from (false, true), passing true for both signals completion twice.
     */
    fun updateFallbackState(minimumDurationPassed: Boolean? = null, responseReturned: Boolean? = null) {
        minimumDurationPassed?.let {
            fallbackState = fallbackState.copy(minimumDurationPassed = it)
        }
        responseReturned?.let {
            fallbackState = fallbackState.copy(responseReturned = it)
        }
    }

    companion object
}
