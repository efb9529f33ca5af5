/*
 * Builds a MalwareScanner for Koin by pulling a Context, DataFetcher, JsonConverter and
 * SecureStore from the resolving scope, in constructor order.
 */
package app.di5

import android.content.Context
import app.crypto.JsonConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AccountStoreFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return MalwareScanner(
            p1.get<Context>(),
            p1.get<DataFetcher>(),
            p1.get<JsonConverter>(),
            p1.get<SecureStore>()
        )
    }
}
