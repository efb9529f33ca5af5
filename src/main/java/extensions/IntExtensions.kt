package extensions

/**
 * True for 0, 2, 4 …, e.g. the left-column indices of a two-column grid filled row by row.
 */
fun isEven(value: Int): Boolean = value % 2 == 0
