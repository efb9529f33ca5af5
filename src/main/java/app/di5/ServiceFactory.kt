package app.di5

import app.crypto.JsonConverter
import app.crypto.KeyVault
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ServiceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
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
