package app.di5

import android.content.Context
import app.crypto.RomDetector
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class RuntimeComponentFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Like EmulatorDetector, this resolves only when a Context is registered.
        return RomDetector(p1.get<Context>())
    }
}
