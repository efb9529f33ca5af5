/*
 * String helpers for formatting, search matching, masking, date parsing and lenient conversions.
 * Search-style comparisons go through normalizeForSearch, which lowercases and strips combining
 * accents so that "Çay" matches "cay".
 */
package app.util4

import app.date.DateFormatType
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.padLeadingZero(): String {
    // toInt throws NumberFormatException on non-numeric text; only 1 to 9 gain a zero, so "7"
    // becomes "07" while "0" and "12" stay.
    return if (this.toInt().isPositive() && this.toInt() < 10) "0$this" else this
}

fun String?.capitalizeWords(): String {
    return when {
        this.isNullOrEmpty() -> ""
        else -> this.trim().split(" ").joinToString(" ") { capitalizeFirst(it) }
    }
}

fun capitalizeFirst(string: String): CharSequence {
    // Lowercasing first turns "hELLO" into "Hello"; titlecase is used because some letters have a
    // distinct title form.
    val lowercased = string.lowercase()
    return if (lowercased.isNotEmpty()) {
        lowercased.replaceFirstChar {
            if (it.isLowerCase())
                it.titlecase(Locale.ROOT)
            else it.toString()
        }
    } else {
        lowercased
    }
}

fun String.containsNormalized(that: String): Boolean {
    return this.normalizeForSearch().contains(that.normalizeForSearch(), ignoreCase = true)
}

fun String.isNumeric(): Boolean {
    // An empty string returns true, and Character.isDigit also accepts non-ASCII digits.
    for (c in this)
        if (!Character.isDigit(c))
            return false
    return true
}

fun String?.equalsAny(others: Array<String>, ignoreCase: Boolean = false): Boolean {
    if(this == null || others.isEmpty()){
        return false
    }
    return others.any {
        this.equals(it, ignoreCase)
    }
}

/** True when the text contains any of the values; a null text contains none. */
fun String?.containsAny(values: Array<String>): Boolean = this != null && values.any { contains(it) }

fun String?.equalsNormalized(other: String?): Boolean {
    return when {
        this == null  || other == null -> false
        else ->  {
            this.normalizeForSearch().trim() == other.normalizeForSearch().trim()
        }
    }
}

fun String.parseDate(dateFormatType: DateFormatType = DateFormatType.MW_TYPE): Date {
    return runCatching {
        // Unparseable text yields the current time instead of an exception; parse also accepts
        // text with trailing characters.
        SimpleDateFormat(dateFormatType.pattern, Locale.getDefault()).parse(this)
    }.getOrElse { Date() }
}

fun String.isBlankOrEmpty(): Boolean {
    return this.isBlank() || this.isEmpty()
}

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return !(this == null || this.isEmpty())
}

fun String.maskEmail(maskChar:String):String{
    if(!this.contains("@")){
        throw IllegalArgumentException("String should be an email")
    }
    var atSignIndex = -1
    // Scanning from the end picks the last "@".
    for (i in this.lastIndex downTo 0) {
        if (this[i].toString() == "@") {
            atSignIndex = i
            break
        }
    }
    println(atSignIndex - 1)
    return this.replaceRange(1, (atSignIndex - 1).coerceAtLeast(1), maskChar.repeat((atSignIndex - 2).coerceAtLeast(0)))
}

fun String.maskMiddle(maskChar:String, fromStart:Int, fromEnd:Int):String{
    // At least one leading character must stay visible, and fromEnd must be shorter than the
    // string.
    if(fromStart <= 0){
        throw IllegalArgumentException("fromStart value can't be smaller than 0")
    }

    if(fromEnd >= this.length){
        throw IllegalArgumentException("fromEnd value can't be smaller than 0")
    }

    if(fromStart + fromEnd > this.length){
        throw IllegalArgumentException("Non masked area can't be longer than string")
    }
    // With "1234567890", fromStart 2, fromEnd 3 and "*", five characters are masked, giving
    // "12*****890".
    val maskCharLength = this.length - fromEnd - fromStart
    return this.substring(0, fromStart) + maskChar.repeat(maskCharLength) + this.substring(this.length - fromEnd)
}

val diacritics = "\\p{InCombiningDiacriticalMarks}+".toRegex()
/**
 * Uppercasing before lowercasing maps dotless "ı" through "I" to "i". The dot that lowercasing
 * leaves on "İ" is a combining mark, so it is stripped with the accents after NFD.
 */
fun String.normalizeForSearch(): String = Normalizer
    .normalize(
        uppercase(Locale.ENGLISH)
            .lowercase(Locale.ENGLISH), Normalizer.Form.NFD
    )
    .replace(diacritics, "")

// Maps the "TL" currency code to "TRY"
fun String.normalizeCurrency(): String {
    return if (this == "TL") "TRY" else this
}

fun String?.orDefault(defaultValue: String): String {
    return this ?: defaultValue
}

fun String.withNewline(): String {
    return this + "\n"
}

fun String.replaceSpacesWithToken(): String {
    return this.replace(" ", "-_-")
}

/**
 * Int.MIN_VALUE serves as the default; out-of-range text such as "3000000000" also falls back.
 */
fun String.toIntOrDefault(defaultValue: Int = Int.MIN_VALUE): Int {
    return try {
        this.toInt()
    } catch (exception: NumberFormatException) {
        defaultValue
    }
}

fun String?.wrapInParentheses(): String? {
    return when (this) {
        null -> null
        else -> "($this)"
    }
}
