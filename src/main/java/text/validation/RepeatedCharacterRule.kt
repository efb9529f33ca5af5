/*
 * Fails when any character repeats three or more times in a row, with case ignored through English
 * lowercasing; "aAa1" fails and "aa1" passes.
 */
package text.validation

import app.util4.BooleanUtils
import java.util.Locale

open class RepeatedCharacterRule(private val errorText: String) : ValidationRule {

    private val repeatPattern = "(.)\\1{2,}".toRegex()
    override fun isValid(input: String?) =
        BooleanUtils.isTrue(input?.lowercase(Locale.ENGLISH)?.contains(repeatPattern)?.not())

    override fun getErrorText() = errorText
}
