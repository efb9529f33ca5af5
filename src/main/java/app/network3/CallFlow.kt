/*
 * Wraps one Retrofit Call in a cold callbackFlow that enqueues the call when collected. It emits
 * at most one NetworkResult and then closes. Cancelling the collector cancels the call through
 * awaitClose.
 */
package app.network3

import app.util4.orFalse
import callback.ThrowableInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CallFlow<T>(private val networkCall: Call<T>) {
    fun asFlow(): Flow<NetworkResult<T>> = callbackFlow{
        networkCall.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T?>) {
                if (response.isSuccessful.orFalse()) {
                    // A successful response may have a null body (a Void call), and Success
                    // keeps that null.
                    @Suppress("UNCHECKED_CAST")
                    trySend(NetworkResult.Success(response.body() as T))
                } else if (response.errorBody() != null) {
                    // A non-2xx response parses its error body into a ServiceError2. If there is
                    // no error body, nothing is emitted and the flow just closes.
                    val validationSet = ServiceError2(response)
                    trySend(NetworkResult.NetworkError(validationSet))
                }
                // Closing after the single emission ends collection, which then runs the
                // awaitClose block.
                close()
            }
            override fun onFailure(call: Call<T>, throwable: Throwable) {
                // A transport failure has no response, so ServiceError2 builds its message from
                // the ThrowableInfo instead.
                val resp: ServiceError2 =  ServiceError2(
                    response = null,
                    retrofitError = ThrowableInfo(null, throwable, "")
                )
                trySend(NetworkResult.NetworkError(resp))
                close()
            }
        })

        // Cancel the call once the flow is closed
        awaitClose {
            networkCall.cancel()
        }
    }

}
