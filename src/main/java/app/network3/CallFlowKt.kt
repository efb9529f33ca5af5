/*
 * Collection helpers that run a Call through CallFlow and route its one result to a success or an
 * error lambda. They suspend until the flow closes. Both collectResult forms only forward to
 * collectCall.
 */
package app.network3

import retrofit2.Call

suspend fun <T> Call<T>.collectCall(
    onSuccess: suspend (NetworkResult.Success<T>) -> Unit,
    onError: suspend (NetworkResult.NetworkError) -> Unit
) {
    CallFlow(this).asFlow().collect { result ->
        when (result) {
            is NetworkResult.Success -> onSuccess(result)
            is NetworkResult.NetworkError -> onError(result)
        }
    }
}

/** The same collection under the name the repositories use. */
@JvmName("collectCallResult")
suspend fun <T> Call<T>.collectResult(
    onSuccess: suspend (NetworkResult.Success<T>) -> Unit,
    onError: suspend (NetworkResult.NetworkError) -> Unit
) = collectCall(onSuccess, onError)

/**
 * Non-extension form for callers that pass the Call as an argument.
 */
suspend fun <T> collectResult(
    call: Call<T>,
    success: suspend (NetworkResult.Success<T>) -> Unit,
    error: suspend (NetworkResult.NetworkError) -> Unit
) = call.collectCall(success, error)
