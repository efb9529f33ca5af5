/*
 * Koin definition that builds a ServerConfigStore from three app.crypto storage types, a
 * JsonConverter and a ConfigStore, all looked up in the calling scope.
 */
package app.di5

import app.crypto.BlackThemeStore
import app.crypto.SecureStoreClient
import app.crypto.GreyColorBoxStorage
import app.crypto.JsonConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CacheFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Koin's get throws when a type has no definition, so no store is built if any of these is
        // missing.
        return ServerConfigStore(
            p1.get<BlackThemeStore>(),
            p1.get<SecureStoreClient>(),
            p1.get<GreyColorBoxStorage>(),
            p1.get<JsonConverter>(),
            p1.get<ConfigStore>()
        )
    }
}
