/*
 * Lazily compiled one-character regexes for a space, any whitespace, a digit and a non-digit, each
 * built on first access.
 */
package app.text3

private val digits by lazy { compileDigits() }

val spaces by lazy { compileSpaces() }

val whitespace by lazy { compileWhitespace() }

val nonDigits by lazy { compileNonDigits() }

private fun compileSpaces(): Regex {
    return Regex(pattern = " ")
}

private fun compileNonDigits() = Regex("\\D")
private fun compileWhitespace() = Regex("\\s")

private fun compileDigits() = Regex("\\d")
