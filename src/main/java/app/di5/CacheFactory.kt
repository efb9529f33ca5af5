package app.di5

import app.crypto.BlackThemeStore
import app.crypto.SecureStoreClient
import app.crypto.GreyColorBoxStorage
import app.crypto.JsonConverter
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class CacheFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Builds ServerConfigStore, which LogConfigManager, InitManager and SignatureSyncService
        // all resolve from scope.
        return ServerConfigStore(
            p1.get<BlackThemeStore>(),
            p1.get<SecureStoreClient>(),
            p1.get<GreyColorBoxStorage>(),
            p1.get<JsonConverter>(),
            p1.get<ConfigStore>()
        )
    }
}
