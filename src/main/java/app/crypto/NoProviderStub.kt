/*
 * Singleton EvalResult whose only behaviour is rendering the label "No Provider".
 */
package app.crypto

import app.di5.EvalResult

object NoProviderStub : EvalResult {
    override fun toString(): String = "No Provider"
}
