/*
 * Maps the local state to the API PassportAutoFill entry with a matching value, falling back to
 * NO_CHANGE when none matches.
 */
package app.barcode

import com.lorberix.mea.pegasus.api.model.PassportAutoFill

fun PassportAutoFillState.toPassportAutoFill(): PassportAutoFill {
    val passportAutoFill =
        PassportAutoFill.entries
            .firstOrNull { it.value == toAutoFillStateEnum().value }
            ?: PassportAutoFill.NO_CHANGE
    return passportAutoFill
}
