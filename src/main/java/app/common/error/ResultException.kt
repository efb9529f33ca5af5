/*
 * Wraps an ApiErrorBase in a throwable Exception, with no message or cause.
 */
package app.common.error

import app.error2.ApiErrorBase

class ResultException(val error: ApiErrorBase) : Exception()
