package app.arcore.measure.model

import com.google.ar.core.TrackingFailureReason
import dimensions.Dimensions

/**
 * What the measuring view model tells the luggage measurement screen: a camera or tracking
 * problem, a tracker's feature warning, a plane found, the box placed and the box measured.
 */
sealed class ArEvent {
    data class CameraErrorEvent(val value: CameraError) : ArEvent()
    data class FeatureEvent(val value: FeatureType) : ArEvent()
    data class TrackingFailureEvent(val value: TrackingFailureReason) : ArEvent()
    data object PlaneDetectedEvent : ArEvent()
    data object BoxPlacedEvent : ArEvent()
    data class BoxMeasuredEvent(val value: Dimensions) : ArEvent()
}
