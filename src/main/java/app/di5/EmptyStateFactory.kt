package app.di5

import app.di.params.a_2
import org.koin.core.scope.Scope

internal class EmptyStateFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // DataFetcher takes no constructor arguments, so no scope lookups happen here.
        return DataFetcher()
    }
}
