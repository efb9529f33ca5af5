/*
 * Builds an MlModelStore from the JsonConverter and SecureStore that the calling Koin scope
 * resolves.
 */
package app.di5

import app.crypto.JsonConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class IdentityProviderFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return MlModelStore(p1.get<JsonConverter>(), p1.get<SecureStore>())
    }
}
