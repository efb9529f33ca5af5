package haptic

import android.view.HapticFeedbackConstants

/**
 * The two feedback kinds, valued as the platform's constants: primary is a long press, secondary a
 * text-handle move.
 */
class HapticConstants private constructor() {

    fun getPrimaryType() = HapticFeedbackType(HapticFeedbackConstants.LONG_PRESS)

    fun getSecondaryType() = HapticFeedbackType(HapticFeedbackConstants.TEXT_HANDLE_MOVE)

    companion object {
        val instance = HapticConstants()
    }
}
