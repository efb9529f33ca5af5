/*
 * Creates a DeviceTokenMessenger for Koin from a GreyColorBoxStorage, a PayloadCodec and a
 * JsonConverter fetched from the scope on each invocation.
 */
package app.di5

import app.crypto.GreyColorBoxStorage
import app.crypto.JsonConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ChannelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return DeviceTokenMessenger(
            p1.get<GreyColorBoxStorage>(),
            p1.get<PayloadCodec>(),
            p1.get<JsonConverter>()
        )
    }
}
