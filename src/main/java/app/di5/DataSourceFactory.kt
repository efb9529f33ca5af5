package app.di5

import app.crypto.InstallIdProvider
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class DataSourceFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Shares the SecureStore singleton with PayloadCodec.
        return InstallIdProvider(p1.get<SecureStore>())
    }
}
