/*
 * Builds the Koin modules of the SDK and hands them to a receiver in a fixed order. Each module
 * value is created once, when AppModules is first used, from a builder lambda. The two nested
 * objects supply lambdas that declare singleton definitions for the MME classes, the payload
 * sender and client, the codec, the install-id provider and the disclosure store. Each factory
 * lambda builds its instance from calls on the scope it receives and ignores the parameters
 * holder.
 */
package app.di5

import android.content.Context
import android.os.Build
import com.belnevio.MME
import com.belnevio.MMEController
import com.belnevio.MMENetworking
import com.belnevio.MMEWrapper
import app.crypto.DisclosureStore
import app.crypto.InstallIdProvider
import app.crypto.JsonConverter
import app.crypto.KeyVault
import app.crypto.MultipartUploader
import app.crypto.PayloadSender
import app.crypto.SdkConfig

object AppModules {

    /**
     * All nine module values use the same call shape, with false as the first argument and a
     * builder as the second, and are computed during object initialisation.
     */
    val legacyModule: dg0.a_2 = jg0.b_2.b(false, LogModule)
    val modernModule: dg0.a_2 = jg0.b_2.b(false, InfoModule)
    @JvmStatic
    val sessionModule: dg0.a_2 = jg0.b_2.b(false, StorageModule)
    @JvmStatic
    val utilityModule: dg0.a_2 = jg0.b_2.b(false, JsonModule)
    @JvmStatic
    val storageModule: dg0.a_2 = jg0.b_2.b(false, DisclosureModule)
    @JvmStatic
    val deviceModule: dg0.a_2 = jg0.b_2.b(false, RuntimeInfoModule)
    val serviceModule: dg0.a_2 = jg0.b_2.b(false, AppModule.ServiceFactory)
    val mmeModule: dg0.a_2 = jg0.b_2.b(false, MmeModuleFactories.MmeModule)
    // The SDK's main module (app.di5.AppModule), which includes the four modules above.
    val mainModule: dg0.a_2 = jg0.b_2.b(false, app.di5.AppModule)

    // API levels 18 to 23 use the legacy module, everything else the modern one
    fun getSdkModule(sdkInt: Int): dg0.a_2 =
        if (sdkInt in 18..23) legacyModule else modernModule

    /**
     * This is the one module built per call: a new ContextModule wraps the given context each
     * time, unlike the cached vals above.
     */
    fun createContextModule(context: Context): dg0.a_2 = jg0.b_2.b(false, ContextModule(context))

    /**
     * As an extension on xf0.b_2, the calls e and d below run on that receiver. The SDK module is
     * picked at runtime, so API 23 gets legacyModule, while API 24 or API 17 gets modernModule.
     */
    fun xf0.b_2.loadModules(context: Context) {
        // The context module comes first in the list, ahead of the service, API-level, MME and
        // main modules.
        e(createContextModule(context), serviceModule, getSdkModule(Build.VERSION.SDK_INT), mmeModule, mainModule)
        d(SdkConfig.modules)
    }

    /**
     * Groups the MME module builder with the private factory lambdas it refers to. The builder
     * declares six definitions, all of Kind.Singleton.
     */
    object MmeModuleFactories {

        // Registers each definition as a singleton in the root scope
        val MmeModule: dg0.a_2.() -> Unit = {
            val definition = yf0.a_2(hg0.c_2.e.a(), MME::class, null, MmeFactoryFactory, org.koin.core.definition.Kind.Singleton, emptyList())
            val factory = bg0.c_2(definition)
            g(factory)
            if (e()) i(factory)
            yf0.e_2(this, factory)

            val controllerDef = yf0.a_2(hg0.c_2.e.a(), MMEController::class, null, MmeControllerFactoryFactory, org.koin.core.definition.Kind.Singleton, emptyList())
            val controllerFactory = bg0.c_2(controllerDef)
            g(controllerFactory)
            if (e()) i(controllerFactory)
            yf0.e_2(this, controllerFactory)

            val wrapperDef = yf0.a_2(hg0.c_2.e.a(), MMEWrapper::class, null, MmeWrapperFactoryFactory, org.koin.core.definition.Kind.Singleton, emptyList())
            val wrapperFactory = bg0.c_2(wrapperDef)
            g(wrapperFactory)
            if (e()) i(wrapperFactory)
            yf0.e_2(this, wrapperFactory)

            val providerDef = yf0.a_2(hg0.c_2.e.a(), PayloadSender::class, null, NetworkProviderFactoryFactory, org.koin.core.definition.Kind.Singleton, emptyList())
            val providerFactory = bg0.c_2(providerDef)
            g(providerFactory)
            if (e()) i(providerFactory)
            eg0.a_2.a(yf0.e_2(this, providerFactory), MmeNetworkingBinder)

            val clientDef = yf0.a_2(hg0.c_2.e.a(), MmeClient::class, null, ApiServiceFactoryFactory, org.koin.core.definition.Kind.Singleton, emptyList())
            val clientFactory = bg0.c_2(clientDef)
            g(clientFactory)
            if (e()) i(clientFactory)
            eg0.a_2.a(yf0.e_2(this, clientFactory), null)

            val payloadDef = yf0.a_2(hg0.c_2.e.a(), MmeClient.PayloadClient::class, null, ClientFactoryFactory, org.koin.core.definition.Kind.Singleton, emptyList())
            val payloadFactory = bg0.c_2(payloadDef)
            g(payloadFactory)
            if (e()) i(payloadFactory)
            eg0.a_2.a(yf0.e_2(this, payloadFactory), null)
        }

        /**
         * Returns the class's own getInstance() result rather than constructing a new MME.
         */
        private val MmeFactoryFactory: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> MME = { _, _ -> MME.Companion.getInstance() }
        private val MmeControllerFactoryFactory: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> MMEController = { _, _ -> MMEController.Companion.getInstance() }
        /**
         * MMEWrapper is used as a value here, so the factory hands out that object itself.
         */
        private val MmeWrapperFactoryFactory: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> MMEWrapper = { _, _ -> MMEWrapper }
        /**
         * The sender is built around the MultipartUploader obtained from the scope.
         */
        private val NetworkProviderFactoryFactory: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> PayloadSender = { scope, _ ->
            PayloadSender(scope.b(MultipartUploader::class, null, null))
        }

        // Also exposes the sender under the MMENetworking type
        private val MmeNetworkingBinder: (yf0.a_2<PayloadSender>) -> Unit = { it.g(it.e() + MMENetworking::class) }
        /**
         * MmeClient needs five collaborators. Its MMENetworking argument relies on the binder
         * above, which adds that type to the PayloadSender definition. PayloadClient is declared
         * after MmeClient but is requested here.
         */
        private val ApiServiceFactoryFactory: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> MmeClient = { scope, _ ->
            MmeClient(
                scope.b(SignatureSyncService::class, null, null),
                scope.b(MultipartUploader::class, null, null),
                scope.b(MMENetworking::class, null, null),
                scope.b(MmeClient.PayloadClient::class, null, null),
                scope.b(InitManager::class, null, null)
            )
        }
        /**
         * PayloadClient depends only on SignatureSyncService.
         */
        private val ClientFactoryFactory: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> MmeClient.PayloadClient = { scope, _ ->
            MmeClient.PayloadClient(scope.b(SignatureSyncService::class, null, null))
        }
    }

    /**
     * Holds the builder used by serviceModule. It declares three singletons: PayloadCodec,
     * InstallIdProvider and DisclosureStore.
     */
    object AppModule {
        /**
         * PayloadCodec takes seven scope lookups, in constructor order. InstallIdProvider takes
         * only SecureStore. DisclosureStore is created with no arguments. Each definition goes
         * through the same wrap, g, optional i and yf0.e_2 steps as in MmeModule, with no extra
         * binder.
         */
        val ServiceFactory: dg0.a_2.() -> Unit = {
            val codecDef = yf0.a_2(
                hg0.c_2.e.a(),
                PayloadCodec::class,
                null,
                { scope: ig0.a_2, _: org.koin.core.parameter.ParametersHolder ->
                    PayloadCodec(
                        scope.b(KeyVault::class, null, null),
                        scope.b(DataFetcher::class, null, null),
                        scope.b(MetadataCollector::class, null, null),
                        scope.b(ServerConfigStore::class, null, null),
                        scope.b(JsonConverter::class, null, null),
                        scope.b(SecureStore::class, null, null),
                        scope.b(ConfigStore::class, null, null)
                    )
                },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
            val codecFactory = bg0.c_2(codecDef)
            g(codecFactory)
            if (e()) i(codecFactory)
            eg0.a_2.a(yf0.e_2(this, codecFactory), null)

            val installIdDef = yf0.a_2(
                hg0.c_2.e.a(),
                InstallIdProvider::class,
                null,
                { scope: ig0.a_2, _: org.koin.core.parameter.ParametersHolder ->
                    InstallIdProvider(scope.b(SecureStore::class, null, null))
                },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
            val installIdFactory = bg0.c_2(installIdDef)
            g(installIdFactory)
            if (e()) i(installIdFactory)
            eg0.a_2.a(yf0.e_2(this, installIdFactory), null)

            val disclosureDef = yf0.a_2(
                hg0.c_2.e.a(),
                DisclosureStore::class,
                null,
                { _: ig0.a_2, _: org.koin.core.parameter.ParametersHolder -> DisclosureStore() },
                org.koin.core.definition.Kind.Singleton,
                emptyList()
            )
            val disclosureFactory = bg0.c_2(disclosureDef)
            g(disclosureFactory)
            if (e()) i(disclosureFactory)
            eg0.a_2.a(yf0.e_2(this, disclosureFactory), null)
        }
    }
}
