package animation

import app.network3.BusCallback
import retrofit2.Call

/**
 * Enqueues the call for the caller whose id is given: the body comes back on the event bus as a
 * TypedTag carrying the tag (an empty body as a TaggedValue), and an error as a ServiceError2 under
 * the same tag, with the error dialog.
 */
fun <T> Call<T>.enqueueWithTag(callerId: Int, tag: Any?) {
    enqueue(BusCallback(callerId, tag, customResponse = true))
}

/**
 * Enqueues the call for the caller whose id is given: the body itself comes back on the event bus;
 * an error comes back with its dialog unless showErrorDialog is false.
 */
fun <T> Call<T>.enqueueWithErrorDialog(callerId: Int, tag: Any?, showErrorDialog: Boolean = true) {
    enqueue(BusCallback(callerId, tag, showErrorDialog = showErrorDialog))
}
