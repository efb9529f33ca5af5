package app.di5

import app.crypto.InstallIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DataSourceFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        // Shares the SecureStore singleton with PayloadCodec.
        return InstallIdProvider(p1.get<SecureStore>())
    }
}
