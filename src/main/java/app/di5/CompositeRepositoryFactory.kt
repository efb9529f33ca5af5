/*
 * Koin definition producing a LogConfigManager; it resolves a SecureStoreClient, DataFetcher,
 * ServerConfigStore, InitManager and SecureStore from the scope and passes them positionally.
 */
package app.di5

import app.crypto.SecureStoreClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CompositeRepositoryFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return LogConfigManager(
            p1.get<SecureStoreClient>(),
            p1.get<DataFetcher>(),
            p1.get<ServerConfigStore>(),
            p1.get<InitManager>(),
            p1.get<SecureStore>()
        )
    }
}
