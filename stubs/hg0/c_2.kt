// Stands in for org.koin.core.registry.ScopeRegistry (Koin 3.5), which the original build renamed
// to hg0.c_2; it hands on to the real registry.
package hg0

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.registry.ScopeRegistry

@OptIn(KoinInternalApi::class)
class c_2(val registry: ScopeRegistry) {
    /** rootScope */
    fun b(): ig0.a_2 = ig0.a_2(registry.rootScope)

    /** ScopeRegistry's companion */
    object e {
        /** rootScopeQualifier */
        fun a(): Qualifier = named("_root_")
    }
}
