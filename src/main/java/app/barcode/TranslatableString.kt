/*
 * Local translatable text made of a key and a list of values, convertible from the model3 DTO and
 * compared by both fields.
 */
package app.barcode

class TranslatableString(
    val key: String = "null",
    val values: List<String> = emptyList(),
) {

    /**
     * A null DTO key becomes an empty string here, unlike the primary constructor's default key of
     * the literal text "null".
     */
    constructor(translatableString: app.model3.TranslatableString) : this(
        translatableString.key.orEmpty(),
        translatableString.values,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranslatableString) return false

        if (key != other.key) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int = 31 * key.hashCode() + values.hashCode()

    override fun toString(): String = "RoomPGSTranslatableString(key=$key, values=$values)"

}
