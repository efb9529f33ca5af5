package app.di5

import app.crypto.DisclosureStore
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class ResultFactory : Function2<Scope, a_2, Any?> {
    // DisclosureStore takes nothing from the scope.
    override fun invoke(p1: Scope, p2: a_2): Any? = DisclosureStore()
}
