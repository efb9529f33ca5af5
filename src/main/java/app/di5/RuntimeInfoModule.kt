/*
 * Registers a Koin singleton for RuntimeInfo whose creation is delegated to RuntimeInfoDefinition,
 * passed as the factory function in place of an inline lambda.
 */
package app.di5

import com.belnevio.sse.models.RuntimeInfo

object RuntimeInfoModule : (dg0.a_2) -> Unit {
    override fun invoke(module: dg0.a_2) {
        // Singleton RuntimeInfo definition in the root scope
        val definition = yf0.a_2(
            hg0.c_2.e.a(),
            RuntimeInfo::class,
            null,
            RuntimeInfoDefinition,
            org.koin.core.definition.Kind.Singleton,
            emptyList(),
        )
        val factory = bg0.c_2(definition)
        module.g(factory)
        if (module.e()) {
            // Runs only when module.e() returns true.
            module.i(factory)
        }
        yf0.e_2(module, factory)
    }
}
