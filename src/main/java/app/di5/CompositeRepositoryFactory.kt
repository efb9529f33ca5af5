package app.di5

import app.crypto.SecureStoreClient
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class CompositeRepositoryFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Builds LogConfigManager; each get throws if its type has no definition in this scope.
        return LogConfigManager(
            p1.get<SecureStoreClient>(),
            p1.get<DataFetcher>(),
            p1.get<ServerConfigStore>(),
            p1.get<InitManager>(),
            p1.get<SecureStore>()
        )
    }
}
