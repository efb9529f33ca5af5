package app.flow2

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern
import kotlin.jvm.JvmField

/**
 * An InputFilter whose pattern is built from a single prefix character.
 *
 * @param prefix   the character the pattern is built from; it is used as a regular expression as is
 * @param isRegexMode if true, an edit is rejected unless the resulting text starts with the prefix;
 * if false, an edit is rejected when the resulting text is only the prefix
 */
open class PrefixInputFilter(prefix: Char, private val isRegexMode: Boolean = false) : InputFilter {
  /**
   * matches() needs the whole text to fit. The first pattern accepts any text starting with
   * prefix; the second matches only the prefix alone.
   */
  private val patternToUse: String =
    if (isRegexMode) "$prefix.*" else "^$prefix"
  private val pattern: Pattern = Pattern.compile(patternToUse)

  /**
   * Rejects an edit that would leave the field holding a single space.
   */
  class SpaceInputFilter : PrefixInputFilter(' ')

  override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    // Builds the text as it would read after the edit.
    val temp = StringBuilder(dest)
    temp.replace(dstart, dend, source.subSequence(start, end).toString())

    val input = temp.toString()

    val m = pattern.matcher(input)

    // Returning null keeps the edit as typed, while an empty string drops the inserted characters.
    return if (isRegexMode) {
      if (!m.matches()) {
        ""
      } else {
        null
      }
    } else {
      if (m.matches()) {
        if (input.length > 2) input.substring(1) else dest.subSequence(dstart, dend)
      } else {
        null
      }
    }
  }

  companion object {
    @JvmField
    val SPACE_FILTER = SpaceInputFilter()
  }
}
