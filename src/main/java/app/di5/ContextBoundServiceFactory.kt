/*
 * Creates an AppObjectProvider from the scope's ApplicationObjectFactory and Android Context, so
 * both must be registered wherever this definition is resolved.
 */
package app.di5

import android.content.Context
import app.crypto.ApplicationObjectFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContextBoundServiceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return AppObjectProvider(
            p1.get<ApplicationObjectFactory>(),
            p1.get<Context>()
        )
    }
}
