// Stands in for org.koin.core.scope.Scope (Koin 3.5), which the original build renamed to ig0.a_2;
// it hands lookups on to the real Scope.
package ig0

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

class a_2(val scope: Scope) {
    /** get(clazz, qualifier, parameters) */
    fun <T> b(clazz: KClass<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): T =
        scope.get(clazz, qualifier, parameters)
}
