/*
 * Wraps an Int haptic type; the primary and secondary values come from HapticConstants.instance.
 */
package haptic

@JvmInline
value class HapticFeedbackType(
    val value: Int,
) {
    companion object {

        fun getPrimaryType() = HapticConstants.instance.getPrimaryType()

        fun getSecondaryType() = HapticConstants.instance.getSecondaryType()
    }
}
