/*
 * Wraps a raw auto-fill state string with value equality; toAutoFillStateEnum parses it into the
 * model3 enum.
 */
package app.barcode

import app.model3.AutoFillStateEnum

class PassportAutoFillState(val state: String = AutoFillStateEnum.NO_CHANGE.value) {

    /**
     * valueOf matches enum constant names exactly, so any unknown or differently cased name falls
     * back to NO_CHANGE instead of throwing.
     */
    fun toAutoFillStateEnum(): AutoFillStateEnum = try {
        AutoFillStateEnum.valueOf(state)
    } catch (e: IllegalArgumentException) {
        AutoFillStateEnum.NO_CHANGE
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassportAutoFillState) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int = state.hashCode()

    override fun toString(): String = "RoomPassportAutoFill(state=$state)"
}
