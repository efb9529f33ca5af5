/*
 * Maps a HapticFeedbackType to a View haptic constant and performs it on the wrapped view.
 */
package haptic

import android.view.HapticFeedbackConstants
import android.view.View

class ViewHapticPerformer(
    private val view: View,
) : HapticPerformer {

    override fun perform(hapticFeedbackType: HapticFeedbackType) {
        // The type is compared against both constants on each call, and any other type falls
        // through with no feedback.
        when {
            hapticFeedbackType == HapticFeedbackType.getPrimaryType() -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
            hapticFeedbackType == HapticFeedbackType.getSecondaryType() -> {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            }
        }
    }
}
