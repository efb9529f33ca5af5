package app.dispatch

import ir.TaggedValue

/**
 * Hands tagged values on to whoever observes their tag: a value dispatched here reaches the
 * observers of its type that watch its tag, from the moment they subscribe.
 */
object TaggedEventDispatcher {

    val events: lb0.b_2<Any> = lb0.b_2.I()

    fun dispatch(value: TaggedValue) {
        events.onNext(value)
    }

    inline fun <reified T : TaggedValue> observe(tag: Any?): oa0.h_2<T> =
        oa0.h_2.adapt(events.ofType(T::class.java).filter { it.tag == tag })
}
