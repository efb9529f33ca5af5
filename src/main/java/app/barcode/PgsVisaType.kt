/*
 * Local visa type holding a translatable name and a visa enum wrapper, built from the model3 DTO
 * and compared by both fields.
 */
package app.barcode

class PgsVisaType(
    val name: TranslatableString? = null,
    val value: RoomVisaTypeEnum? = null,
) {

    /**
     * Both fields are always filled here; the DTO's visa enum passes through VisaTypeCode before
     * being wrapped in RoomVisaTypeEnum.
     */
    constructor(pgsVisaType: app.model3.PGSVisaType) : this(
        name = TranslatableString(pgsVisaType.name),
        value = RoomVisaTypeEnum(app.model3.VisaTypeCode.fromVisaTypeEnum(pgsVisaType.value).value),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PgsVisaType) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Combines both field hashes with the usual 31 multiplier, hashing a null field as 0, so equal
     * objects per equals get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "RoomPGSVisaType(name=$name, value=$value)"


}
