package app.di5

import android.content.Context
import app.crypto.Fare
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class ContextResourceFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Fails at resolution time when no Context is registered in scope.
        return Fare(p1.get<Context>())
    }
}
