/*
 * Converts back to the DTO, substituting an empty DTO TranslatableString and VisaTypeEnum.VISA for
 * null fields.
 */
package app.barcode

import com.lorberix.mea.pegasus.api.model.VisaTypeEnum

fun PgsVisaType.toVisaTypeDto(): app.model3.PGSVisaType =
    app.model3.PGSVisaType(
        name = name?.toTranslatableStringDto() ?: app.model3.TranslatableString(),
        value = value?.toVisaTypeEnum() ?: VisaTypeEnum.VISA,
    )
