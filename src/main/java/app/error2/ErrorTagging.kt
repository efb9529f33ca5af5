/*
 * Tags only a ServiceError2; any other error returns unchanged.
 */
package app.error2

import app.network3.ServiceError2

fun ApiErrorBase.withTag(tag: String): ApiErrorBase = when (this) {
    is ServiceError2 -> TaggedError(this, tag)
    else -> this
}
