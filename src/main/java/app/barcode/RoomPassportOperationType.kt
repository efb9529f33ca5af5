/*
 * Keeps a passport operation type as its String state and parses it back when asked.
 */
package app.barcode

import app.booking.model.PassportOperationTypeFactory

data class RoomPassportOperationType(
    val state: String = PassportOperationTypeFactory.NO_OPERATION.value
) {
    // Unknown stored states fall back to NO_OPERATION.
    fun toPassportOperationType(): PassportOperationTypeFactory = try {
        // valueOf compares the state with constant names exactly, including case.
        PassportOperationTypeFactory.valueOf(state)
    } catch (exception: IllegalArgumentException) {
        PassportOperationTypeFactory.NO_OPERATION
    }
}
