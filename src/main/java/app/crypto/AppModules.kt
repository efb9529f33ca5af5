package app.crypto

import android.content.Context
import app.di.core.DiContainer
import app.di.definition.BeanDefinition
import app.di.definition.DefinitionRegistrar
import app.di.definition.Kind
import bg0.c_2 as InstanceFactory
import app.di.module.ModuleConfig
import app.di.options.DefinitionOptions
import app.di.params.DefinitionParameters
import app.di.platform.PlatformRegistry
import org.koin.core.scope.Scope
import app.di5.CellInfoProvider
import app.di5.DataFetcher
import app.di5.DeviceInfoCollector2
import app.di5.LocationDisclosure
import app.di5.LocationSource
import app.di5.NetworkStateCollector
import app.di5.RuntimeFlags
import app.di5.WifiScanCollector
import app.dsl.createModule
import com.belnevio.MMEConstants

/**
 * App's Koin module assembly.
 *
 * Registers the collectors as singletons and resolves them by type.
 */
object AppModules {

    /**
     * Set of enabled [MMEConstants.Logs].
     */
    @JvmField
    val logs: Set<MMEConstants.Logs> = setOf(
        MMEConstants.Logs.ACCELEROMETER,
        MMEConstants.Logs.ANDROID_MESSAGE_DIGEST,
        MMEConstants.Logs.APP_ACTIVITY_HISTORY,
        MMEConstants.Logs.AUGMENTED_DEVICE_INFO,
        MMEConstants.Logs.BATTERY_INFO,
        MMEConstants.Logs.BLUETOOTH_INFO,
        MMEConstants.Logs.CAMERA_INFO,
        MMEConstants.Logs.DEVICE_ACCESS,
        MMEConstants.Logs.DEVICE_INFO,
        MMEConstants.Logs.GPS_LOCATION,
        MMEConstants.Logs.GPS_POLLING_LOCATION,
        MMEConstants.Logs.GRANTED_PERMISSIONS,
        MMEConstants.Logs.MALWARE_INFO,
        MMEConstants.Logs.NETWORK_DATA_USAGE,
        MMEConstants.Logs.POWER_MANAGER,
        MMEConstants.Logs.ROOT_DEEP_INFO,
        MMEConstants.Logs.ROOT_INFO,
        MMEConstants.Logs.SCREEN_INFO,
        MMEConstants.Logs.SPOOF_HISTORY,
        MMEConstants.Logs.SYSTEM_SETTINGS,
        MMEConstants.Logs.TELEPHONY_INFO,
        MMEConstants.Logs.WIFI_CONNECTION,
        MMEConstants.Logs.WIFI_NEIGHBOR
    )

    /**
     * Module body: registers each collector as a singleton in the root scope.
     */
    class ModuleDeclaration : (ModuleConfig) -> Unit {

        // Routes each call by the runtime key to its body.
        private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                // Hands off to declare, which calls dispatch again with its own selector.
                3 -> {
                    declare(os[0] as ModuleConfig)
                    return Unit
                }
                // Registers seven types in one fixed order: LocationSource, LocationFetcher,
                // LocationDisclosure, DeviceInfoCollector2, CellInfoProvider, NetworkStateCollector,
                // WifiScanCollector. Each block repeats the same four steps, so a new collector
                // should copy a whole block.
                4 -> {
                    val module = os[0] as ModuleConfig
                    val locationSourceFactory = LocationSourceFactory()
                    val registry = PlatformRegistry.Companion
                    val rootQualifier = registry.rootScopeQualifier()
                    val kind = Kind.Singleton
                    // Root-scope qualifier, no name qualifier (null), singleton kind, and no
                    // secondary types (emptyList). Lookups therefore match on the exact class
                    // only.
                    val locationSourceDefinition = BeanDefinition(rootQualifier, LocationSource::class, null, locationSourceFactory, kind, emptyList())
                    val locationSourceSingle = InstanceFactory(locationSourceDefinition)
                    // The factory must be added before the eager check and the options step,
                    // because both work on this same InstanceFactory.
                    module.addFactory(locationSourceSingle)
                    // Eager creation only happens when the module is created at start. Otherwise
                    // the instance is built the first time it is resolved.
                    if (module.isCreatedAtStart()) {
                        module.addEagerFactory(locationSourceSingle)
                    }
                    // Passing null applies no extra definition options.
                    DefinitionOptions.apply(DefinitionRegistrar(module, locationSourceSingle), null)

                    val locationFetcherFactory = LocationFetcherFactory()
                    val locationFetcherQualifier = registry.rootScopeQualifier()
                    val locationFetcherDefinition = BeanDefinition(locationFetcherQualifier, LocationFetcher::class, null, locationFetcherFactory, kind, emptyList())
                    val locationFetcherSingle = InstanceFactory(locationFetcherDefinition)
                    module.addFactory(locationFetcherSingle)
                    if (module.isCreatedAtStart()) {
                        module.addEagerFactory(locationFetcherSingle)
                    }
                    DefinitionOptions.apply(DefinitionRegistrar(module, locationFetcherSingle), null)

                    val locationDisclosureFactory = LocationDisclosureFactory()
                    val locationDisclosureQualifier = registry.rootScopeQualifier()
                    val locationDisclosureDefinition = BeanDefinition(locationDisclosureQualifier, LocationDisclosure::class, null, locationDisclosureFactory, kind, emptyList())
                    val locationDisclosureSingle = InstanceFactory(locationDisclosureDefinition)
                    module.addFactory(locationDisclosureSingle)
                    if (module.isCreatedAtStart()) {
                        module.addEagerFactory(locationDisclosureSingle)
                    }
                    DefinitionOptions.apply(DefinitionRegistrar(module, locationDisclosureSingle), null)

                    val deviceInfoFactory = DeviceInfoCollector2Factory()
                    val deviceInfoQualifier = registry.rootScopeQualifier()
                    val deviceInfoDefinition = BeanDefinition(deviceInfoQualifier, DeviceInfoCollector2::class, null, deviceInfoFactory, kind, emptyList())
                    val deviceInfoSingle = InstanceFactory(deviceInfoDefinition)
                    module.addFactory(deviceInfoSingle)
                    if (module.isCreatedAtStart()) {
                        module.addEagerFactory(deviceInfoSingle)
                    }
                    DefinitionOptions.apply(DefinitionRegistrar(module, deviceInfoSingle), null)

                    val cellInfoFactory = CellInfoProviderFactory()
                    val cellInfoQualifier = registry.rootScopeQualifier()
                    val cellInfoDefinition = BeanDefinition(cellInfoQualifier, CellInfoProvider::class, null, cellInfoFactory, kind, emptyList())
                    val cellInfoSingle = InstanceFactory(cellInfoDefinition)
                    module.addFactory(cellInfoSingle)
                    if (module.isCreatedAtStart()) {
                        module.addEagerFactory(cellInfoSingle)
                    }
                    DefinitionOptions.apply(DefinitionRegistrar(module, cellInfoSingle), null)

                    val networkInfoFactory = NetworkStateCollectorFactory()
                    val networkInfoQualifier = registry.rootScopeQualifier()
                    val networkInfoDefinition = BeanDefinition(networkInfoQualifier, NetworkStateCollector::class, null, networkInfoFactory, kind, emptyList())
                    val networkInfoSingle = InstanceFactory(networkInfoDefinition)
                    module.addFactory(networkInfoSingle)
                    if (module.isCreatedAtStart()) {
                        module.addEagerFactory(networkInfoSingle)
                    }
                    DefinitionOptions.apply(DefinitionRegistrar(module, networkInfoSingle), null)

                    val wifiScanFactory = WifiScanCollectorFactory()
                    val wifiScanQualifier = registry.rootScopeQualifier()
                    val wifiScanDefinition = BeanDefinition(wifiScanQualifier, WifiScanCollector::class, null, wifiScanFactory, kind, emptyList())
                    val wifiScanSingle = InstanceFactory(wifiScanDefinition)
                    module.addFactory(wifiScanSingle)
                    if (module.isCreatedAtStart()) {
                        module.addEagerFactory(wifiScanSingle)
                    }
                    DefinitionOptions.apply(DefinitionRegistrar(module, wifiScanSingle), null)
                    // Nothing is returned. declare and invoke ignore the result.
                    return null
                }
                else -> return null
            }
        }

        // Same registration entry point as invoke, for callers that do not use the function type.
        fun declare(module: ModuleConfig) {
            dispatch(44120, module)
        }

        override fun invoke(module: ModuleConfig) {
            dispatch(105451, module)
        }

        // Gets its dependencies from the scope by type, with no qualifier and no parameters. The
        // DefinitionParameters argument is never read.
        class LocationSourceFactory : (Scope, DefinitionParameters) -> LocationSource {
            private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                    // create calls back into dispatch with its own selector, so create and invoke
                    // follow the same routing.
                    2 -> return run { create(os[0] as Scope, os[1] as DefinitionParameters) }
                    3 -> return run {
                        val scope = os[0] as Scope
                        // Each cast throws if the scope hands back a different type. Context,
                        // DisclosureStore and DataFetcher must be registered somewhere the scope
                        // can reach.
                        val context = scope.get(Context::class, null, null) as Context
                        val config = scope.get(DisclosureStore::class, null, null) as DisclosureStore
                        val fetcher = scope.get(DataFetcher::class, null, null) as DataFetcher
                        // The constructor takes config before fetcher. DeviceInfoCollector2 takes
                        // them the other way round, so keep each call matched to its own
                        // constructor.
                        LocationSource(context, config, fetcher)
                    }
                    else -> return null
                }
            }
            fun create(scope: Scope, parameters: DefinitionParameters): LocationSource = dispatch(106527, scope, parameters) as LocationSource
            override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationSource = dispatch(67790, scope, parameters) as LocationSource
        }

        // Needs only a Context. It is the one collector here that has no DisclosureStore.
        class NetworkStateCollectorFactory : (Scope, DefinitionParameters) -> NetworkStateCollector {
            private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                    2 -> return run { create(os[0] as Scope, os[1] as DefinitionParameters) }
                    3 -> return run {
                        val scope = os[0] as Scope
                        val context = scope.get(Context::class, null, null) as Context
                        NetworkStateCollector(context)
                    }
                    else -> return null
                }
            }
            fun create(scope: Scope, parameters: DefinitionParameters): NetworkStateCollector = dispatch(48423, scope, parameters) as NetworkStateCollector
            override fun invoke(scope: Scope, parameters: DefinitionParameters): NetworkStateCollector = dispatch(37662, scope, parameters) as NetworkStateCollector
        }

        class DeviceInfoCollector2Factory : (Scope, DefinitionParameters) -> DeviceInfoCollector2 {
            private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                    2 -> return run { create(os[0] as Scope, os[1] as DefinitionParameters) }
                    3 -> return run {
                        val scope = os[0] as Scope
                        val context = scope.get(Context::class, null, null) as Context
                        val fetcher = scope.get(DataFetcher::class, null, null) as DataFetcher
                        val config = scope.get(DisclosureStore::class, null, null) as DisclosureStore
                        // The order here is context, fetcher, config. It differs from
                        // LocationSource and LocationDisclosure.
                        DeviceInfoCollector2(context, fetcher, config)
                    }
                    else -> return null
                }
            }
            fun create(scope: Scope, parameters: DefinitionParameters): DeviceInfoCollector2 = dispatch(98995, scope, parameters) as DeviceInfoCollector2
            override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceInfoCollector2 = dispatch(19370, scope, parameters) as DeviceInfoCollector2
        }

        // Needs a Context and a DisclosureStore. It has no DataFetcher dependency.
        class WifiScanCollectorFactory : (Scope, DefinitionParameters) -> WifiScanCollector {
            private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                    2 -> return run { create(os[0] as Scope, os[1] as DefinitionParameters) }
                    3 -> return run {
                        val scope = os[0] as Scope
                        val context = scope.get(Context::class, null, null) as Context
                        val config = scope.get(DisclosureStore::class, null, null) as DisclosureStore
                        WifiScanCollector(context, config)
                    }
                    else -> return null
                }
            }
            fun create(scope: Scope, parameters: DefinitionParameters): WifiScanCollector = dispatch(60259, scope, parameters) as WifiScanCollector
            override fun invoke(scope: Scope, parameters: DefinitionParameters): WifiScanCollector = dispatch(12914, scope, parameters) as WifiScanCollector
        }

        // Needs a Context and a DisclosureStore. It has no DataFetcher dependency.
        class LocationFetcherFactory : (Scope, DefinitionParameters) -> LocationFetcher {
            private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                    2 -> return run { create(os[0] as Scope, os[1] as DefinitionParameters) }
                    3 -> return run {
                        val scope = os[0] as Scope
                        val context = scope.get(Context::class, null, null) as Context
                        val config = scope.get(DisclosureStore::class, null, null) as DisclosureStore
                        LocationFetcher(context, config)
                    }
                    else -> return null
                }
            }
            fun create(scope: Scope, parameters: DefinitionParameters): LocationFetcher = dispatch(63487, scope, parameters) as LocationFetcher
            override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationFetcher = dispatch(91462, scope, parameters) as LocationFetcher
        }

        // Needs a Context and a DisclosureStore. It has no DataFetcher dependency.
        class CellInfoProviderFactory : (Scope, DefinitionParameters) -> CellInfoProvider {
            private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                    2 -> return run { create(os[0] as Scope, os[1] as DefinitionParameters) }
                    3 -> return run {
                        val scope = os[0] as Scope
                        val context = scope.get(Context::class, null, null) as Context
                        val config = scope.get(DisclosureStore::class, null, null) as DisclosureStore
                        CellInfoProvider(context, config)
                    }
                    else -> return null
                }
            }
            fun create(scope: Scope, parameters: DefinitionParameters): CellInfoProvider = dispatch(71019, scope, parameters) as CellInfoProvider
            override fun invoke(scope: Scope, parameters: DefinitionParameters): CellInfoProvider = dispatch(30130, scope, parameters) as CellInfoProvider
        }

        // Needs the same three dependencies as LocationSource, in the same argument order:
        // context, config, fetcher.
        class LocationDisclosureFactory : (Scope, DefinitionParameters) -> LocationDisclosure {
            private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
                    2 -> return run { create(os[0] as Scope, os[1] as DefinitionParameters) }
                    3 -> return run {
                        val scope = os[0] as Scope
                        val context = scope.get(Context::class, null, null) as Context
                        val config = scope.get(DisclosureStore::class, null, null) as DisclosureStore
                        val fetcher = scope.get(DataFetcher::class, null, null) as DataFetcher
                        LocationDisclosure(context, config, fetcher)
                    }
                    else -> return null
                }
            }
            fun create(scope: Scope, parameters: DefinitionParameters): LocationDisclosure = dispatch(12915, scope, parameters) as LocationDisclosure
            override fun invoke(scope: Scope, parameters: DefinitionParameters): LocationDisclosure = dispatch(51650, scope, parameters) as LocationDisclosure
        }

        // One shared declaration object. createModule receives this same instance on every
        // getModule call.
        companion object {
            @JvmField
            val INSTANCE = ModuleDeclaration()
        }
    }

    /** Builds a new module on every call. */
    fun getModule(): ModuleConfig = dispatch(75323) as ModuleConfig

    // Routes each call by the runtime key to its body.
    private fun dispatch(i: Int, vararg os: Any?): Any? { when (i % (RuntimeFlags.dispatchKey() xor 0x8EE9_E2ED.toInt())) {
            // The order of the lookups fixes the order of the list, and callers see the collectors
            // in this order. Each result is cast to Collector, so a registered type that is not a
            // Collector throws here.
            1 -> {
                val koin = os[0] as DiContainer
                return run { // getDependencies
                    listOf(
                        koin.d().b().b(LocationSource::class, null, null) as Collector,
                        koin.d().b().b(LocationFetcher::class, null, null) as Collector,
                        koin.d().b().b(LocationDisclosure::class, null, null) as Collector,
                        koin.d().b().b(DeviceInfoCollector2::class, null, null) as Collector,
                        koin.d().b().b(CellInfoProvider::class, null, null) as Collector,
                        koin.d().b().b(NetworkStateCollector::class, null, null) as Collector,
                        koin.d().b().b(WifiScanCollector::class, null, null) as Collector
                    )
                }
            }
            // Returns the same read-only set object every time. setOf keeps the declaration order
            // when iterating.
            2 -> return run { // getLogs
                logs
            }
            // A new module is built on each call, but they all share ModuleDeclaration.INSTANCE.
            3 -> return run { // getModule
                createModule(moduleDeclaration = ModuleDeclaration.INSTANCE)
            }
            else -> return null
        }
    }
    /**
     * List of [Collector] instances, each resolved by type from the root scope.
     */
    fun getDependencies(koin: DiContainer): List<Collector> = dispatch(69941, koin) as List<Collector>

    fun getLogs(): Set<MMEConstants.Logs> = dispatch(53802) as Set<MMEConstants.Logs>
}
