package app.text.layout

/**
 * Top padding in the high 32 bits, bottom padding in the low 32 bits.
 */
@JvmInline
internal value class PackedPadding(private val packedValue: Long) {
    /**
     * shr is an arithmetic shift, so a negative top value reads back with its sign.
     */
    fun getHigh() = (packedValue shr 32).toInt()

    /**
     * Masking and then truncating restores a negative bottom, for example -1.
     */
    fun getLow() = (packedValue and 0xFFFFFFFFL).toInt()
}
