// Stands in for org.koin.core.registry.ScopeRegistry, which the original build renamed to
// app.di.platform.PlatformRegistry.
package app.di.platform

import org.koin.core.qualifier.Qualifier

class PlatformRegistry {
    companion object {
        /** rootScopeQualifier */
        fun rootScopeQualifier(): Qualifier = hg0.c_2.e.a()
    }
}
