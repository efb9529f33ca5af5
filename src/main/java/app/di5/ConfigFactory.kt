/*
 * Builds an AvailableFlight whose only dependency, a JsonConverter, comes from the resolving Koin
 * scope.
 */
package app.di5

import app.crypto.JsonConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConfigFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return AvailableFlight(p1.get<JsonConverter>())
    }
}
