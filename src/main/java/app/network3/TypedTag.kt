package app.network3

/**
 *
 * Wrapper of type and tag data
 *
 * @param type is the type data
 * @param tag is the tag data
 */
class TypedTag<T>(
    val type: T,
    val tag: Any?
)
