/*
 * Retrofit callback that turns each call outcome into an EventBus post keyed by callerId. A
 * successful response posts its body or a wrapper around it. An error body or a transport failure
 * posts a ServiceError2. For error responses, resolveErrorResponse first stores a clone of the
 * call in ErrorHolder.current. It then swaps the error for a blocked, refresh or locked-account
 * type when the code matches.
 */
package app.network3

import app.di3.LifecycleHooks
import app.error2.BlockedError
import app.error2.ErrorSummary
import app.error2.ErrorTracker
import app.util4.orFalse
import bus.EventBus
import callback.BaseCallback
import callback.ThrowableInfo
import retrofit2.Call
import retrofit2.Response
import ir.TaggedValue

open class BusCallback<T>(
    callerId: Int,
    responseTag: Any? = null,
    val customResponse: Boolean = false,
    open val showErrorDialog: Boolean = true
) : BaseCallback<T>(callerId, responseTag) {

    override fun onFailure(call: Call<T>, throwable: Throwable) {
        LifecycleHooks.instance.onForeground()
        EventBus.getDefault().postError(
            ServiceError2(
                response = null,
                retrofitError = ThrowableInfo(null, throwable, responseTag),
                responseTag = responseTag,
                showDialog = showErrorDialog
            ),
            callerId
        )
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        LifecycleHooks.instance.onForeground()
        if (response.isSuccessful.orFalse()) {
            var responseObject: Any? = null
            // A missing body still produces a post: a TaggedValue that carries only the tag.
            if (response.body() == null) {
                responseObject =
                    TaggedValue(responseTag)
            } else if (customResponse) {
                // With customResponse set, the body is paired with responseTag in a TypedTag.
                responseObject = TypedTag(
                    response.body(),
                    responseTag
                )
            } else {
                responseObject = response.body()!!
            }
            EventBus.getDefault().postResponse(responseObject, callerId)
        } else if (response.errorBody() != null) {
            val validationSet =
                ServiceError2(response, responseTag)
            EventBus.getDefault()
                .postError(
                    resolveErrorResponse(validationSet, call),
                    callerId
                )
        }
    }

    /**
     * Remembers a clone of the failed call and wraps blocked, refresh
     * and locked-account errors in their own types.
     *
     * @param error the parsed service error
     * @param callBeforeError the call that produced the error
     */
    fun resolveErrorResponse(
        error: ServiceError2,
        callBeforeError: Call<*>
    ): Any? {
        var responseObject: Any? = error
        // A Retrofit Call can run only once, so a clone is kept for re-enqueueing. Each later
        // error overwrites the stored copy.
        ErrorHolder.current =
            ErrorCallData(callBeforeError.clone(), customResponse, tag = responseTag)
        // Codes outside all three sets return the ServiceError2 itself.
        if (error.isBlockedError()) {
            responseObject =
                BlockedError(error)
        } else if (error.isRefreshError()) {
            responseObject = ErrorSummary(error)
        } else if (error.isAccountLocked()) {
            responseObject = ErrorTracker(error)
        }
        return responseObject
    }
}
