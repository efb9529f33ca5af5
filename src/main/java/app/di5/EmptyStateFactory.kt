/*
 * Returns a new DataFetcher built with no arguments, so it needs nothing from the scope.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class EmptyStateFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return DataFetcher()
    }
}
