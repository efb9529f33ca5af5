package app.arcore.measure.model

/**
 * Why an AR session could not start, one constant per ARCore unavailability exception.
 */
enum class ArAvailability {
    UNAVAILABLE_ARCORE_NOT_INSTALLED,
    UNAVAILABLE_APK_TOO_OLD,
    UNAVAILABLE_SDK_TOO_OLD,
    UNAVAILABLE_DEVICE_NOT_COMPATIBLE,
    UNAVAILABLE_USER_DECLINED_INSTALLATION,
    UNAVAILABLE_UNKNOWN_ERROR,
}
