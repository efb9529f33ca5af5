/*
 * Wraps any collected value as an EvalResult whose text names the value's qualified runtime type,
 * or null for a null value.
 */
package app.crypto

import app.di5.EvalResult

class CollectedValue(val value: Any?) : EvalResult {
    override fun toString(): String {
        return "Collected value of type ${value?.javaClass?.kotlin?.qualifiedName}: $value"
    }
}
