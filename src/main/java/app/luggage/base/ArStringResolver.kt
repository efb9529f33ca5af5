/*
 * Turns AR and camera failure states into user-facing messages by looking up string resources
 * through the supplied Context. Each function is a `when` expression with no `else` branch, so
 * every case of its input type must be listed for the code to compile. Only tracking failures can
 * yield no message.
 */
package app.luggage.base

import android.content.Context
import app.arcore.measure.model.ArAvailability
import app.arcore.measure.model.CameraError
import com.google.ar.core.TrackingFailureReason
import com.renbefen.pegasus.R

class ArStringResolver(private val context: Context) {

    /**
     * Both cases read a resource through the Context given at construction, so the text follows
     * that Context's locale and configuration.
     */
    fun cameraErrorText(error: CameraError): String = when (error) {
        CameraError.CAMERA_PERMISSION_NOT_GRANTED -> context.getString(R.string.baggageMeasurement_general_camera_permission_text)
        CameraError.CAMERA_UNAVAILABLE -> context.getString(R.string.baggageMeasurement_directions_camera_unavailable_text)
    }

    fun arCoreErrorText(exception: ArAvailability): String = when (exception) {
        ArAvailability.UNAVAILABLE_ARCORE_NOT_INSTALLED -> context.getString(R.string.baggageMeasurement_general_arcore_notInstalled_text)
        ArAvailability.UNAVAILABLE_APK_TOO_OLD -> context.getString(R.string.baggageMeasurement_general_apk_old_text)
        ArAvailability.UNAVAILABLE_SDK_TOO_OLD -> context.getString(R.string.baggageMeasurement_general_sdk_old_text)
        ArAvailability.UNAVAILABLE_DEVICE_NOT_COMPATIBLE -> context.getString(R.string.baggageMeasurement_general_device_notCompatible_text)
        ArAvailability.UNAVAILABLE_USER_DECLINED_INSTALLATION -> context.getString(R.string.baggageMeasurement_general_decline_installation_text)
        ArAvailability.UNAVAILABLE_UNKNOWN_ERROR -> context.getString(R.string.baggageMeasurement_general_unknown_text)
    }

    /**
     * NONE means tracking is working, so it returns null and callers can hide the message instead
     * of showing an empty one.
     */
    fun trackingFailureText(failure: TrackingFailureReason): String? = when (failure) {
        TrackingFailureReason.NONE -> null
        TrackingFailureReason.BAD_STATE -> context.getString(R.string.baggageMeasurement_restartMeasurement_bad_state_text)
        TrackingFailureReason.INSUFFICIENT_LIGHT -> context.getString(R.string.baggageMeasurement_directions_tryAtBrightLight_text)
        TrackingFailureReason.EXCESSIVE_MOTION -> context.getString(R.string.baggageMeasurement_directions_excessive_motion_text)
        TrackingFailureReason.INSUFFICIENT_FEATURES -> context.getString(R.string.baggageMeasurement_directions_insufficient_text)
        // Reuses the same resource as CameraError.CAMERA_UNAVAILABLE, so both paths show identical
        // text.
        TrackingFailureReason.CAMERA_UNAVAILABLE -> context.getString(R.string.baggageMeasurement_directions_camera_unavailable_text)
    }
}
