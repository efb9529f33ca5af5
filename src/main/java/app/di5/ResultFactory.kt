package app.di5

import app.crypto.DisclosureStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ResultFactory : Function2<Scope, ParametersHolder, Any?> {
    // DisclosureStore takes nothing from the scope.
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? = DisclosureStore()
}
