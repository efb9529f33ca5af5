/*
 * Koin definition that assembles a SignatureSyncService from thirteen dependencies, each looked up
 * in the given scope, so all of those types must be registered there.
 */
package app.di5

import app.crypto.JsonConfig
import app.crypto.JsonConverter
import app.crypto.KeyVault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppCoordinatorFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // The arguments are positional, so their order must match the SignatureSyncService
        // constructor; Kotlin resolves them left to right.
        return SignatureSyncService(
            p1.get<AppObjectProvider>(),
            p1.get<KeyVault>(),
            p1.get<DataFetcher>(),
            p1.get<DeviceTokenMessenger>(),
            p1.get<LogConfigManager>(),
            p1.get<MalwareScanner>(),
            p1.get<MetadataCollector>(),
            p1.get<MlModelStore>(),
            p1.get<PayloadCodec>(),
            p1.get<ServerConfigStore>(),
            p1.get<JsonConfig>(),
            p1.get<JsonConverter>(),
            p1.get<InitManager>()
        )
    }
}
