/*
 * Registers a Koin singleton for CoroutineScope whose factory lambda ignores both its arguments
 * and returns SdkManager.scope, so dependents receive that scope.
 */
package app.di5

object DisclosureModule : (dg0.a_2) -> Unit {
    override fun invoke(module: dg0.a_2) {
        // Singleton definition in the root scope, supplied by DisclosureManagerProvider
        val definition = yf0.a_2(
            hg0.c_2.e.a(),
            kotlinx.coroutines.CoroutineScope::class,
            null,
            { _, _ -> SdkManager.scope },
            org.koin.core.definition.Kind.Singleton,
            emptyList(),
        )
        val factory = bg0.c_2(definition)
        module.g(factory)
        // module.i runs only when module.e() is true, while g and e_2 always run.
        if (module.e()) {
            module.i(factory)
        }
        yf0.e_2(module, factory)
    }
}
