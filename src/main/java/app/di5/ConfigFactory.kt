package app.di5

import app.crypto.JsonConverter
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class ConfigFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Builds ServerKeysLoader; its only scope lookup is JsonConverter.
        return AvailableFlight(p1.get<JsonConverter>())
    }
}
