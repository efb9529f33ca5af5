package haptic

/**
 * Performs a haptic feedback of the given kind.
 */
interface HapticPerformer {

    fun perform(hapticFeedbackType: HapticFeedbackType)
}
