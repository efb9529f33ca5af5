package app.di5

import android.content.Context
import app.crypto.KeyStoreManager
import app.crypto.KeyVault

/**
 * Registers [KeyStoreManager] as a singleton. The definition is configured
 * via [LogSingleOfConfigurer], which also binds it to [KeyVault].
 */
internal object LogModule : Function1<dg0.a_2, Unit> {

    /**
     * Definition for [KeyStoreManager]; its only constructor argument is the
     * [Context] resolved from the scope.
     */
    private class LogDefinition :
        Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, KeyStoreManager> {

        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): KeyStoreManager =
            create(scope, params)

        /**
         * Needs a Context binding, which ContextModule supplies as the application context.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): KeyStoreManager {
            return KeyStoreManager(
                context = scope.b(Context::class, null, null),
            )
        }
    }

    /**
     * Adds [KeyVault] to the types the definition is bound to.
     */
    private object LogSingleOfConfigurer :
        Function1<yf0.a_2<KeyStoreManager>, Unit> {
        override fun invoke(definition: yf0.a_2<KeyStoreManager>) {
            configure(definition)
        }

        /**
         * Appends rather than replaces, so KeyStoreManager stays resolvable by its own type, which
         * SecureStore resolves it by.
         */
        private fun configure(definition: yf0.a_2<KeyStoreManager>) {
            definition.g(definition.e() + KeyVault::class)
        }
    }

    override fun invoke(module: dg0.a_2) {
        val keyDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                KeyStoreManager::class,
                null,
                LogDefinition(),
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(keyDef)
        if (module.e()) {
            module.i(keyDef)
        }
        // The configurer is applied to the registered definition to attach the KeyVault binding.
        eg0.a_2.a(yf0.e_2(module, keyDef), LogSingleOfConfigurer)
    }
}
