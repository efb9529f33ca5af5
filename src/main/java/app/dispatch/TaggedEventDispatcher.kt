package app.dispatch

import app.network3.NetworkException
import app.network3.ServiceError2
import callback.ThrowableInfo
import ir.TaggedValue
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands tagged values on to whoever observes their tag: a value dispatched here reaches the
 * observers of its type that watch its tag, from the moment they subscribe. A request enqueued
 * here under a tag answers its observers alone (not the event bus): its success as a TaggedValue,
 * its failure as their NetworkException.
 */
object TaggedEventDispatcher {

    val events: lb0.b_2<Any> = lb0.b_2.I()

    class Failure(val tag: Any?, val error: NetworkException)

    fun dispatch(value: TaggedValue) {
        events.onNext(value)
    }

    fun <T> enqueue(call: Call<T>, tag: Any?) = call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) =
            if (response.isSuccessful) dispatch(TaggedValue(tag)) else fail(tag, ServiceError2(response, tag))

        override fun onFailure(call: Call<T>, throwable: Throwable) = fail(tag, ServiceError2(null, tag, ThrowableInfo(null, throwable, tag)))
    })

    private fun fail(tag: Any?, error: ServiceError2) = events.onNext(Failure(tag, NetworkException(error)))

    /** The first value or failure under the tag; a failure ends the stream with its NetworkException. */
    inline fun <reified T : TaggedValue> observe(tag: Any?): oa0.h_2<T> =
        oa0.h_2.adapt(events.filter { (it is Failure && it.tag == tag) || (it is T && it.tag == tag) }.take(1)
            .map { if (it is Failure) throw it.error else it as T })
}
