/*
 * Maps a stored visa type to the API enum by value string, defaulting to VISA.
 */
package app.barcode

import com.lorberix.mea.pegasus.api.model.VisaTypeEnum

fun RoomVisaTypeEnum.toVisaTypeEnum(): VisaTypeEnum = VisaTypeEnum.entries.firstOrNull { it.value == toVisaType().value }
    ?: VisaTypeEnum.VISA
