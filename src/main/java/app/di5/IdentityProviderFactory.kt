package app.di5

import app.crypto.JsonConverter
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class IdentityProviderFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Builds MlModelStore from whatever JsonConverter and SecureStore the scope provides.
        return MlModelStore(p1.get<JsonConverter>(), p1.get<SecureStore>())
    }
}
