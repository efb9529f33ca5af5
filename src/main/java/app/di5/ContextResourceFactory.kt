/*
 * Koin definition that wraps the scope's Android Context in a new Fare on each invocation.
 */
package app.di5

import android.content.Context
import app.crypto.Fare
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextResourceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return Fare(p1.get<Context>())
    }
}
