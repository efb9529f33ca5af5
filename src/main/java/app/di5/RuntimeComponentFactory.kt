/*
 * Koin definition that constructs a RomDetector around the Android Context found in the resolving
 * scope.
 */
package app.di5

import android.content.Context
import app.crypto.RomDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RuntimeComponentFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any? {
        return RomDetector(p1.get<Context>())
    }
}
