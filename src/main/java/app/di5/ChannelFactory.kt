package app.di5

import app.crypto.GreyColorBoxStorage
import app.crypto.JsonConverter
import app.di.params.a_2
import org.koin.core.scope.Scope

internal class ChannelFactory : Function2<Scope, a_2, Any?> {
    override fun invoke(p1: Scope, p2: a_2): Any? {
        // Builds DeviceTokenMessenger, which SignatureSyncService resolves; removing this
        // definition breaks that factory.
        return DeviceTokenMessenger(
            p1.get<GreyColorBoxStorage>(),
            p1.get<PayloadCodec>(),
            p1.get<JsonConverter>()
        )
    }
}
