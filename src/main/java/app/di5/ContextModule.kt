package app.di5

import android.content.Context
import android.content.pm.PackageManager

/**
 * Exposes the application [Context] and the [PackageManager] derived from it
 * to the Koin root scope so the rest of the modules can pull them in via
 * constructor injection.
 *
 * @param context Injected Android [Context]; it is projected down to
 *   `applicationContext` inside the definitions.
 */
internal class ContextModule(
    private val context: Context,
) : Function1<dg0.a_2, Unit> {

    /**
     * Returns the captured context's application context.
     */
    private class ApplicationContextDefinition(
        private val context: Context,
    ) : Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, Context> {
        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): Context {
            return create(scope, params)
        }

        /**
         * Returns the application context, not the captured one, so a singleton holding it never
         * keeps an Activity alive. It is read each time this factory runs.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): Context {
            return context.applicationContext
        }
    }

    /**
     * Returns `context.applicationContext.packageManager`.
     */
    private class PackageManagerDefinition(
        private val context: Context,
    ) : Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, PackageManager> {
        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): PackageManager {
            return create(scope, params)
        }

        /**
         * Taken from the application context for the same reason, so the captured context is never
         * held beyond this call.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): PackageManager {
            return context.applicationContext.packageManager
        }
    }

    /**
     * Both definitions capture the constructor's context directly. Neither resolves Context from
     * the scope, so their order here does not matter.
     */
    override fun invoke(module: dg0.a_2) {
        val appContextDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                Context::class,
                null,
                ApplicationContextDefinition(context),
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(appContextDef)
        if (module.e()) {
            module.i(appContextDef)
        }
        yf0.e_2(module, appContextDef)

        val packageManagerDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                PackageManager::class,
                null,
                PackageManagerDefinition(context),
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(packageManagerDef)
        if (module.e()) {
            module.i(packageManagerDef)
        }
        yf0.e_2(module, packageManagerDef)
    }
}
