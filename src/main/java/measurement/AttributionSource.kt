package measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import futures.asListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.measurement.DeletionRequest2
import app.measurement.MeasurementApi
import app.measurement.WebSourceRequest
import app.measurement.WebTriggerRequest

/**
 * Common API to access measurement manager.
 */
abstract class AttributionSource internal constructor() {
    /**
     * Returns [ListenableFuture] with an int indicating the status of the measurement api.
     */
    abstract fun getApiStatus(): ListenableFuture<Int>

    /**
     * Registers a trigger.
     */
    abstract fun registerTrigger(trigger: Uri): ListenableFuture<Unit>

    companion object {
        /**
         * Creates an [AttributionSource] if a measurement manager is available for [context], else null.
         */
        @JvmStatic
        fun from(context: Context): AttributionSource? {
            // A missing measurement manager surfaces here as null, so callers must handle a null
            // result rather than an exception.
            val measurementManager = MeasurementApi.create(context) ?: return null
            return MeasurementAttributionSource(measurementManager)
        }
    }

    /**
     * [AttributionSource] that uses measurement api to access measurement.
     */
    class MeasurementAttributionSource internal constructor(
        private val mMeasurementManager: MeasurementApi,
    ) : AttributionSource() {
        /**
         * Returns [ListenableFuture] with an int indicating the status of the measurement api.
         *
         * See [MeasurementApi.getMeasurementApiStatus2]
         */
        override fun getApiStatus(): ListenableFuture<Int> {
            // Each call builds a fresh scope on Dispatchers.Default that is never stored, so the
            // returned future is the only handle on this work.
            return CoroutineScope(Dispatchers.Default).async {
                // Whatever int getMeasurementApiStatus2 returns becomes the future's value
                // unchanged; no mapping of status codes is done here.
                mMeasurementManager.measurementApiStatus2
            }.asListenableFuture()
        }

        /**
         * Registers a trigger.
         *
         * See [MeasurementApi.registerTrigger2].
         */
        override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
            // Same pattern as getApiStatus: an unretained scope per call, with the future as the
            // only result.
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.registerTrigger2(trigger)
            }.asListenableFuture()
        }

        /**
         * Deletes registrations through the measurement api.
         *
         * See [MeasurementApi.deleteRegistrations2].
         */
        fun deleteRegistrations(deletionRequest: DeletionRequest2): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.deleteRegistrations2(deletionRequest)
            }.asListenableFuture()
        }

        /**
         * Registers an attribution source.
         *
         * See [MeasurementApi.registerSource2].
         */
        fun registerSource(
            attributionSource: Uri,
            event: InputEvent?,
        ): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                // A null event is passed through as is; this wrapper applies no default.
                mMeasurementManager.registerSource2(attributionSource, event)
            }.asListenableFuture()
        }

        /**
         * Registers a web source.
         *
         * See [MeasurementApi.registerWebSource2].
         */
        fun registerWebSource(request: WebSourceRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.registerWebSource2(request)
            }.asListenableFuture()
        }

        /**
         * Registers a web trigger.
         *
         * See [MeasurementApi.registerWebTrigger2].
         */
        fun registerWebTrigger(request: WebTriggerRequest): ListenableFuture<Unit> {
            return CoroutineScope(Dispatchers.Default).async {
                mMeasurementManager.registerWebTrigger2(request)
            }.asListenableFuture()
        }
    }
}
