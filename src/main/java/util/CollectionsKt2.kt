/*
 * Implements list join helpers: joinToString builds a StringBuilder through joinTo, which appends
 * each element via appendElement; filterNotNull is a plain index-based copy.
 */
package util

public fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // The nullable check also catches null, so null is appended as a CharSequence rather than
        // through toString.
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

public fun <T : Any> List<T?>.filterNotNull(): List<T> {
    val target = ArrayList<T>(size)
    for (index in 0 until size) {
        val element = get(index)
        if (element != null) {
            target.add(element)
        }
    }
    return target
}

public fun <T, A : Appendable> List<T>.joinTo(buffer: A, separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): A {
    buffer.append(prefix)
    var count = 0
    for (index in 0 until size) {
        val element = get(index)
        // The separator is written before the limit check, so with [a, b, c] and limit 2 the
        // output is "a, b, ...", with a separator before the truncated marker.
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) buffer.appendElement(element, transform)
        else break
    }
    if (limit >= 0 && count > limit) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}
public fun <T> List<T>.joinToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = "", limit: Int = -1, truncated: CharSequence = "...", transform: ((T) -> CharSequence)? = null): String {
    return joinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
}
