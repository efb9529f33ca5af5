package app.flow2

/** The character a masked input shows in place of each one typed. */
enum class MaskCharSource(private val char: Char) {
    UNI_CHAR_LARGE_DOT('\u25CF'),
    UNI_CHAR_BULLET('\u2022');

    fun maskChar(): Char = char
}
