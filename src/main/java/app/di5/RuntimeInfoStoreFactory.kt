/*
 * Assembles a MetadataCollector from a DataFetcher, Fare, RomDetector, RuntimeInfo and
 * ConfigStore; Fare and RomDetector are the types ContextResourceFactory and
 * RuntimeComponentFactory construct from a Context.
 */
package app.di5

import app.crypto.Fare
import app.crypto.RomDetector
import com.belnevio.sse.models.RuntimeInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RuntimeInfoStoreFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return MetadataCollector(
            p1.get<DataFetcher>(),
            p1.get<Fare>(),
            p1.get<RomDetector>(),
            p1.get<RuntimeInfo>(),
            p1.get<ConfigStore>()
        )
    }
}
