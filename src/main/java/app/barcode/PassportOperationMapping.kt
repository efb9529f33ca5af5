/*
 * Maps a stored passport operation to the API's PassportOperationType by comparing value strings.
 */
package app.barcode

import com.lorberix.mea.pegasus.api.model.PassportOperationType

/**
 * A stored state that cannot be parsed already becomes NO_OPERATION, and a value with no API match
 * also yields NO_OPERATION.
 */
fun RoomPassportOperationType.toPassportOperationTypeEnum(): PassportOperationType =
    PassportOperationType.entries.firstOrNull { it.value == toPassportOperationType().value }
        ?: PassportOperationType.NO_OPERATION
