package app.model3

import com.lorberix.mea.pegasus.api.model.VisaTypeEnum

/**
 * The app's copy of the visa type; it is matched with the API enum by value.
 */
enum class VisaTypeCode(val value: String) {
    RESIDENCE_PERMIT("RESIDENCE_PERMIT"),
    VISA("VISA");

    companion object {
        /**
         * A null type, or one with no matching value, gives VISA.
         */
        fun fromVisaTypeEnum(visaTypeEnum: VisaTypeEnum?): VisaTypeCode =
            entries.firstOrNull { it.value == visaTypeEnum?.value } ?: VISA
    }
}
