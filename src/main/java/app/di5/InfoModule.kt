/*
 * Builds a Singleton-kind definition for a HardwareKeyStore made with no arguments and passes it
 * to the module's g, and also to i when e() is true. It then hands the value from yf0.e_2 to
 * KeyStoreSingleOfConfigurer, which adds KeyVault to the definition's types.
 */
package app.di5

import app.crypto.HardwareKeyStore
import app.crypto.KeyVault

/**
 * Registers [HardwareKeyStore] as a singleton that is also bound to
 * [KeyVault].
 */
internal object InfoModule : Function1<dg0.a_2, Unit> {

    override fun invoke(module: dg0.a_2) {
        val keyStorageDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                HardwareKeyStore::class,
                null,
                HardwareKeyStoreDefinition(),
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(keyStorageDef)
        if (module.e()) {
            module.i(keyStorageDef)
        }
        eg0.a_2.a(yf0.e_2(module, keyStorageDef), KeyStoreSingleOfConfigurer)
    }

    private class HardwareKeyStoreDefinition : Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, HardwareKeyStore> {
        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): HardwareKeyStore =
            create(scope, params)

        /**
         * Uses neither scope nor params, so each call constructs a fresh HardwareKeyStore.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): HardwareKeyStore =
            HardwareKeyStore()
    }

    /**
     * Adds [KeyVault] to the types the definition is bound to.
     */
    private object KeyStoreSingleOfConfigurer :
        Function1<yf0.a_2<HardwareKeyStore>, Unit> {
        override fun invoke(definition: yf0.a_2<HardwareKeyStore>) {
            configure(definition)
        }

        private fun configure(definition: yf0.a_2<HardwareKeyStore>) {
            // Concatenates rather than replaces, so every type that e() already returns stays in
            // the list handed to g.
            definition.g(definition.e() + KeyVault::class)
        }
    }
}
