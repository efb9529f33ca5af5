package app.di5

import android.content.Context
import app.crypto.BlackThemeStore
import app.crypto.ColorBox
import app.crypto.GreyColorBoxStorage
import app.crypto.KeyStoreManager
import app.crypto.KeyVault
import app.crypto.SecureStoreClient

/**
 * Storage wiring. Registers the four storage primitives as root-scope
 * singletons, in dependency order:
 *
 *  1. [SecureStore] — preference store (depends on KeyVault + Context).
 *  2. [BlackThemeStore] — depends on SecureStore.
 *  3. [GreyColorBoxStorage] — depends on SecureStore.
 *  4. [SecureStoreClient], the clear box.
 */
internal object StorageModule : Function1<dg0.a_2, Unit> {

    /**
     * All four definitions use the Singleton kind, so every consumer shares one SecureStore and
     * one set of SharedPreferences handles rather than each opening its own.
     */
    override fun invoke(module: dg0.a_2) {
        // 1. SecureStore — the preference store.
        val storeDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                SecureStore::class,
                null,
                ServiceWrapperDefinition,
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(storeDef)
        if (module.e()) {
            module.i(storeDef)
        }
        yf0.e_2(module, storeDef)

        // 2. BlackThemeStore — depends on the SecureStore singleton above.
        val blackThemeStoreDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                BlackThemeStore::class,
                null,
                CounterDefinition,
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(blackThemeStoreDef)
        if (module.e()) {
            module.i(blackThemeStoreDef)
        }
        yf0.e_2(module, blackThemeStoreDef)

        // 3. GreyColorBoxStorage — depends on the SecureStore singleton.
        val greyDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                GreyColorBoxStorage::class,
                null,
                PreferenceStoreDefinition,
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(greyDef)
        if (module.e()) {
            module.i(greyDef)
        }
        yf0.e_2(module, greyDef)

        // 4. SecureStoreClient, the clear box.
        val providerHandleDef = bg0.c_2(
            yf0.a_2(
                hg0.c_2.e.a(),
                SecureStoreClient::class,
                null,
                ProviderDefinition,
                org.koin.core.definition.Kind.Singleton,
                emptyList(),
            ),
        )
        module.g(providerHandleDef)
        if (module.e()) {
            module.i(providerHandleDef)
        }
        yf0.e_2(module, providerHandleDef)
    }

    /**
     * Definition for [SecureStore]. Constructor argument order:
     * `(KeyVault, SharedPreferences, List<SharedPreferences>)`.
     *
     * The primary SharedPreferences file holds the single-prefs map;
     * one additional file per [ColorBox] holds the per-color-box map.
     */
    private object ServiceWrapperDefinition : Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, SecureStore> {
        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): SecureStore {
            return create(scope, params)
        }

        /**
         * Context and KeyVault come from the scope, so both bindings must be registered in some
         * module before this singleton is first resolved.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): SecureStore {
            val context: Context = scope.b(Context::class, null, null)
            val keyVault: KeyVault = scope.b(KeyVault::class, null, null)
            // The primary file name is what identifies the stored data. Renaming it, or a ColorBox
            // prefsName, starts from an empty file and leaves old values unread. Mode 0 is
            // MODE_PRIVATE. The colorBoxes list follows ColorBox declaration order, with one file
            // per value.
            return SecureStore(
                crypto = keyVault,
                sharedPrefs = context.getSharedPreferences("1b765411-49d1-413b-b667-2950763a671a", 0),
                secureStores = ColorBox.values().map { box ->
                    context.getSharedPreferences(box.prefsName, 0)
                },
            )
        }
    }

    /**
     * Definition for [BlackThemeStore]. Constructor argument: `(SecureStore)`.
     */
    private object CounterDefinition : Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, BlackThemeStore> {
        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): BlackThemeStore {
            return create(scope, params)
        }

        /**
         * Uses the shared SecureStore singleton rather than opening its own preference files.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): BlackThemeStore {
            return BlackThemeStore(
                storage = scope.b(SecureStore::class, null, null),
            )
        }
    }

    /**
     * Definition for [GreyColorBoxStorage]. Constructor argument: `(SecureStore)`.
     */
    private object PreferenceStoreDefinition :
        Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, GreyColorBoxStorage> {
        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): GreyColorBoxStorage {
            return create(scope, params)
        }

        /**
         * Uses the same SecureStore singleton as BlackThemeStore, so both read and write the same
         * files.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): GreyColorBoxStorage {
            return GreyColorBoxStorage(
                storage = scope.b(SecureStore::class, null, null),
            )
        }
    }

    /**
     * Definition for [SecureStoreClient], the clear box.
     */
    private object ProviderDefinition :
        Function2<ig0.a_2, org.koin.core.parameter.ParametersHolder, SecureStoreClient> {
        override fun invoke(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): SecureStoreClient {
            return create(scope, params)
        }

        /**
         * Uses the same SecureStore singleton as the two colour boxes.
         */
        private fun create(scope: ig0.a_2, params: org.koin.core.parameter.ParametersHolder): SecureStoreClient {
            return SecureStoreClient(scope.b(SecureStore::class, null, null))
        }
    }
}
