/*
 * Koin definition that builds an InitManager from a CoroutineScope, KeyVault, ConfigMigrator,
 * ServerConfigStore, InstallIdProvider2, ConfigStore, SecureStore and DisclosureStore, all
 * resolved from the scope.
 */
package app.di5

import app.crypto.DisclosureStore
import app.crypto.InstallIdProvider2
import app.crypto.KeyVault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.CoroutineScope

internal class SessionServiceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // The eight arguments are positional, so their order must match the InitManager
        // constructor.
        return InitManager(
            p1.get<CoroutineScope>(),
            p1.get<KeyVault>(),
            p1.get<ConfigMigrator>(),
            p1.get<ServerConfigStore>(),
            p1.get<InstallIdProvider2>(),
            p1.get<ConfigStore>(),
            p1.get<SecureStore>(),
            p1.get<DisclosureStore>()
        )
    }
}
