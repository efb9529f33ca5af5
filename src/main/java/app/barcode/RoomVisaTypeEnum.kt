package app.barcode

import app.model3.VisaTypeCode

data class RoomVisaTypeEnum(val state: String = VisaTypeCode.VISA.value) {
    // Unknown stored states fall back to VISA.
    fun toVisaType(): VisaTypeCode = try {
        // valueOf needs the exact constant name, and any other text falls back to VISA.
        VisaTypeCode.valueOf(state)
    } catch (exception: IllegalArgumentException) {
        VisaTypeCode.VISA
    }
}
