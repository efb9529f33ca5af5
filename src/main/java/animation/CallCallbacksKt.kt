package animation

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Enqueues the call and hands its response (successful or not) to onResponse, or the failure of
 * a call that got no response to onError. Both run on Retrofit's callback executor.
 */
fun <T> Call<T>.enqueueCallbacks(
    onResponse: (Response<T>) -> Unit,
    onError: (Throwable) -> Unit
) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) = onResponse(response)

        override fun onFailure(call: Call<T>, t: Throwable) = onError(t)
    })
}
