package app.flow2

import android.text.InputFilter
import app.text2.InputFilters

object NonWhitespaceFilter {

    /** This object itself, for callers that go through NonWhitespaceFilter.instance. */

    val instance: NonWhitespaceFilter

        get() = this

  private fun isNotWhitespace(char: Char) = !char.isWhitespace()

  /**
   * Input filter that admits only characters that are not whitespace.
   */
  fun createFilter(): InputFilter {
    return InputFilters.filterBy(NonWhitespaceFilter::isNotWhitespace)
  }
}
