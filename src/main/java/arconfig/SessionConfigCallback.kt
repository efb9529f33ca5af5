package arconfig

import com.google.ar.core.Config
import com.google.ar.core.Session

/**
 * The AR session settings for luggage measurement: horizontal planes only, ambient light
 * estimation for the low-light warning, the latest camera image and auto focus.
 */
class SessionConfigCallback(session: Session) : Config(session) {
    init {
        planeFindingMode = PlaneFindingMode.HORIZONTAL
        lightEstimationMode = LightEstimationMode.AMBIENT_INTENSITY
        updateMode = UpdateMode.LATEST_CAMERA_IMAGE
        focusMode = FocusMode.AUTO
    }
}
