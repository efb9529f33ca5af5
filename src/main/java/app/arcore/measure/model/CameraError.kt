package app.arcore.measure.model

/**
 * Why the AR camera could not be used: the permission was refused, or the camera could not be
 * opened.
 */
enum class CameraError {
    CAMERA_PERMISSION_NOT_GRANTED,
    CAMERA_UNAVAILABLE,
}
