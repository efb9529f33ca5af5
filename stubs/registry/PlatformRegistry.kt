// Stands in for org.koin.core.registry.ScopeRegistry's companion, which the original build
// renamed to registry.PlatformRegistry.
package registry

import org.koin.core.qualifier.Qualifier

object PlatformRegistry {
    /** rootScopeQualifier */
    fun rootQualifier(): Qualifier = hg0.c_2.e.a()
}
