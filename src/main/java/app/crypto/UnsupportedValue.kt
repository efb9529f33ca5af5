/*
 * Singleton EvalResult for unsupported values, rendered as the text Unsupported.
 */
package app.crypto

import app.di5.EvalResult

object UnsupportedValue : EvalResult {
    override fun toString(): String {
        return "Unsupported"
    }
}
