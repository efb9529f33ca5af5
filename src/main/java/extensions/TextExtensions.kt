package extensions

/**
 * True when the text holds anything besides whitespace, e.g. a filled info line.
 */
fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
