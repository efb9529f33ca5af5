/*
 * Text helpers: capitalizing words after delimiters, null-or-empty checks, and removing text that
 * matches shared regex patterns.
 */
package app.extensions

import app.patterns.charAndWhitespaceFilterRegex
import app.patterns.charFilterRegex
import app.patterns.textFilterRegex
import java.util.Locale

//구분자 다음에 오는 첫 글자를 대문자로 바꾼다
fun String.capitalizeWords(locale: Locale, vararg delimiters: Char): String {
    if (isEmpty()) return ""
    val chars = toString().toCharArray()
    // Starts as true so the first character is capitalized. For example, "ab cd" with no
    // delimiters becomes "Ab Cd", and later letters keep their case.
    var capitalizeNext = true
    for (i in chars.indices) {
        if (isDelimiter(chars[i], delimiters)) {
            capitalizeNext = true
        } else if (capitalizeNext) {
            // Upper-cases through a String so the locale applies, and keeps only the first char
            // when the result is longer.
            chars[i] = chars[i].toString().uppercase(locale).first()
            capitalizeNext = false
        }
    }
    return String(chars)
}

//구분자가 없으면 공백을 구분자로 본다
fun isDelimiter(character: Char, delimiters: CharArray): Boolean {
    if (delimiters.isEmpty()) return Character.isWhitespace(character)
    return delimiters.indices.any { character == delimiters[it] }
}

/**
 * False for null or zero length; text made only of whitespace still counts as content.
 */
fun CharSequence?.hasContent(): Boolean = !(this == null || length == 0)

fun String.filterText(): String = textFilterRegex.replace(this, "")

fun String.filterChars(includeWhiteSpace: Boolean = false): String {
    // Picks one of two removal patterns; each match is replaced with nothing.
    if (includeWhiteSpace) {
        return charAndWhitespaceFilterRegex.replace(this, "")
    }
    return charFilterRegex.replace(this, "")
}
