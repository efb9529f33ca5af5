/*
 * Routes Retrofit responses. Successful ones go to onSuccess. A failed one becomes a
 * ServiceError2: session, refresh, blocked or account-locked errors are posted to the EventBus
 * under callerId, and all others go to onFailure2, which does nothing unless overridden.
 */
package app.network3

import bus.EventBus
import retrofit2.Call
import retrofit2.Response

abstract class ErrorHandlingCallback<T>(
    callerId: Int,
    private val showErrorDialog2: Boolean = true
) : BusCallback<T>(callerId) {
    override val showErrorDialog: Boolean
        get() = showErrorDialog2

    protected open fun onFailure2(call: Call<T>, error: ServiceError2) = Unit

    abstract fun onSuccess(call: Call<T>, response: Response<T>)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(call, response)
            return
        }
        // The error carries the same dialog choice that showErrorDialog exposes.
        val error = ServiceError2(response, responseTag, showDialog = showErrorDialog2)
        if (error.isUnrecoverable()) {
            EventBus.getInstance().postError(resolveErrorResponse(error, call), callerId)
        } else {
            onFailure2(call, error)
        }
    }

    private fun ServiceError2.isUnrecoverable(): Boolean {
        return isSessionError() || isRefreshError() || isBlockedError() || isAccountLocked()
    }
}
