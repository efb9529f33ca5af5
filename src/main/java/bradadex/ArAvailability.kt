/*
 * Translates ARCore's unavailability exceptions into the app's ArAvailability values, so callers
 * can branch on a status value instead of catching each exception type.
 */
package bradadex

import app.arcore.measure.model.ArAvailability
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException
import com.google.ar.core.exceptions.UnavailableException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException

/**
 * The first matching subtype wins; any UnavailableException that is none of the five listed
 * subtypes, including a plain UnavailableException, maps to UNAVAILABLE_UNKNOWN_ERROR.
 */
fun UnavailableException.toAvailability(): ArAvailability {
    return when (this) {
        is UnavailableArcoreNotInstalledException ->
            ArAvailability.UNAVAILABLE_ARCORE_NOT_INSTALLED
        is UnavailableApkTooOldException ->
            ArAvailability.UNAVAILABLE_APK_TOO_OLD
        is UnavailableSdkTooOldException ->
            ArAvailability.UNAVAILABLE_SDK_TOO_OLD
        is UnavailableDeviceNotCompatibleException ->
            ArAvailability.UNAVAILABLE_DEVICE_NOT_COMPATIBLE
        is UnavailableUserDeclinedInstallationException ->
            ArAvailability.UNAVAILABLE_USER_DECLINED_INSTALLATION
        else ->
            ArAvailability.UNAVAILABLE_UNKNOWN_ERROR
    }
}
