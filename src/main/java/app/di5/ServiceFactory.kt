package app.di5

import app.crypto.JsonConverter
import app.crypto.KeyVault
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class ServiceFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        return PayloadCodec(
            p1.get<KeyVault>(),
            p1.get<DataFetcher>(),
            p1.get<MetadataCollector>(),
            p1.get<ServerConfigStore>(),
            p1.get<JsonConverter>(),
            p1.get<SecureStore>(),
            p1.get<ConfigStore>()
        )
    }
}
