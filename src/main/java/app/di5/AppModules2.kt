package app.di5

import android.content.Context
import app.crypto.Collector
import app.crypto.DisclosureStore
import app.crypto.FridaDetector
import app.crypto.InstallIdProvider
import app.crypto.InstallIdProvider2
import app.crypto.JsonConfig
import com.belnevio.MMEConstants
import kotlinx.serialization.json.Json
import kotlin.reflect.KClass

/**
 * As an object, this holds a single instance for the whole process. logs is therefore shared by
 * every caller.
 */
object AppModules2 {
    @JvmField
    val logs = setOf(
        MMEConstants.Logs.ACCELEROMETER,
        MMEConstants.Logs.BATTERY_INFO,
        MMEConstants.Logs.BLUETOOTH_INFO,
        MMEConstants.Logs.CAMERA_INFO,
        MMEConstants.Logs.DEVICE_INFO,
        MMEConstants.Logs.GRANTED_PERMISSIONS,
        MMEConstants.Logs.MALWARE_INFO,
        MMEConstants.Logs.NETWORK_DATA_USAGE,
        MMEConstants.Logs.POWER_MANAGER,
        MMEConstants.Logs.ROOT_DEEP_INFO,
        MMEConstants.Logs.ROOT_INFO,
        MMEConstants.Logs.SCREEN_INFO,
        MMEConstants.Logs.SYSTEM_SETTINGS,
        MMEConstants.Logs.TELEPHONY_INFO,
    )

    /**
     * This is a getter, so every read builds a new module value and runs all the definitions below
     * again. Read it once and keep the result if one set of definitions is wanted.
     */
    val module: dg0.a_2
        get() =
            jg0.b_2.b(false) { module ->
                single(module, MalwareScanner.LogFetcher::class) { scope, _ ->
                    (scope.b(MalwareScanner::class, null, null) as MalwareScanner).logFetcher
                }

                // Each dependency is cast with "as". A registered object of the wrong type fails
                // with ClassCastException when the definition is first resolved, not when it is
                // declared.
                eg0.a_2.a(
                    single(module, SensorDataProvider::class) { scope, _ ->
                        SensorDataProvider(
                            scope.b(Context::class, null, null) as Context,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, MotionSnapshotSource::class) { scope, _ ->
                        MotionSnapshotSource(scope.b(DataFetcher::class, null, null) as DataFetcher)
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, AppIdHashProvider::class) { scope, _ ->
                        AppIdHashProvider(
                            scope.b(Context::class, null, null) as Context,
                            scope.b(DataFetcher::class, null, null) as DataFetcher,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, BatteryCollector::class) { scope, _ ->
                        BatteryCollector(
                            scope.b(Context::class, null, null) as Context,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, BluetoothStateCollector::class) { scope, _ ->
                        BluetoothStateCollector(
                            scope.b(Context::class, null, null) as Context,
                            scope.b(DisclosureStore::class, null, null) as DisclosureStore,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, CameraInfoCollector::class) { scope, _ ->
                        CameraInfoCollector(
                            scope.b(Context::class, null, null) as Context,
                            scope.b(DisclosureStore::class, null, null) as DisclosureStore,
                        )
                    },
                    null,
                )

                // DeviceIdProvider needs four dependencies, the most of any definition here.
                // InstallIdProvider, InstallIdProvider2 and ConfigStore must all be resolvable
                // before it can be built.
                eg0.a_2.a(
                    single(module, DeviceIdProvider::class) { scope, _ ->
                        DeviceIdProvider(
                            scope.b(Context::class, null, null) as Context,
                            scope.b(InstallIdProvider::class, null, null) as InstallIdProvider,
                            scope.b(InstallIdProvider2::class, null, null) as InstallIdProvider2,
                            scope.b(ConfigStore::class, null, null) as ConfigStore,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, DeviceInfoCollector::class) { scope, _ ->
                        DeviceInfoCollector(
                            scope.b(Context::class, null, null) as Context,
                            scope.b(DataFetcher::class, null, null) as DataFetcher,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, NetworkStore::class) { scope, _ ->
                        NetworkStore(
                            scope.b(Context::class, null, null) as Context,
                        )
                    },
                    null,
                )

                // FridaDetector is constructed with no dependencies, so its definition ignores the
                // scope argument.
                eg0.a_2.a(
                    single(module, FridaDetector::class) { _, _ ->
                        FridaDetector()
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, PermissionCollector::class) { scope, _ ->
                        PermissionCollector(
                            scope.b(Context::class, null, null) as Context,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, TimelineModule::class) { scope, _ ->
                        TimelineModule(dataManager = scope.b(DataFetcher::class, null, null) as DataFetcher)
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, NetworkStateCollector::class) { scope, _ ->
                        NetworkStateCollector(scope.b(Context::class, null, null) as Context)
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, PowerStateDataSource::class) { scope, _ ->
                        PowerStateDataSource(scope.b(Context::class, null, null) as Context)
                    },
                    null,
                )

                // This is the only collector built from Json and JsonConfig, not from Context.
                // Both must be resolvable when it is first created.
                eg0.a_2.a(
                    single(module, RootDetectionCollector::class) { scope, _ ->
                        RootDetectionCollector(
                            scope.b(Json::class, null, null) as Json,
                            scope.b(JsonConfig::class, null, null) as JsonConfig,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, ApplicationInfoCollector::class) { scope, _ ->
                        ApplicationInfoCollector(
                            scope.b(Context::class, null, null) as Context,
                            scope.b(DataFetcher::class, null, null) as DataFetcher,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, SettingsCollector::class) { scope, _ ->
                        SettingsCollector(
                            scope.b(Context::class, null, null) as Context,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, TelephonyInfo::class) { scope, _ ->
                        TelephonyInfo(
                            scope.b(Context::class, null, null) as Context,
                        )
                    },
                    null,
                )

                eg0.a_2.a(
                    single(module, TelephonyInfoCollector::class) { scope, _ ->
                        TelephonyInfoCollector(
                            scope.b(DataFetcher::class, null, null) as DataFetcher,
                        )
                    },
                    null,
                )
            }

    // Registers a singleton definition in the root scope of the given module.
    private fun <T> single(
        module: dg0.a_2,
        type: KClass<*>,
        definition: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> T,
    ): yf0.e_2<T> {
        // Each definition is declared with the Singleton kind. Every lookup of the same type
        // should get the same collector object, not a fresh one.
        val factory = bg0.c_2(
            yf0.a_2(hg0.c_2.e.a(), type, null, definition, org.koin.core.definition.Kind.Singleton, emptyList()),
        )
        module.g(factory)
        if (module.e()) {
            module.i(factory)
        }
        return yf0.e_2(module, factory)
    }

    /**
     * Every new collector needs two entries: a definition in module and a line in this list. Each
     * result is cast to Collector. A type that does not implement Collector throws
     * ClassCastException here, when getServices is called, not when the module is built. The order
     * of the list is the order callers get, and it differs from the registration order: LogFetcher
     * is registered first but listed after PermissionCollector.
     */
    fun getServices(koin: xf0.a_2) =
        listOf<Collector>(
            koin.d().b().b(SensorDataProvider::class, null, null) as Collector,
            koin.d().b().b(MotionSnapshotSource::class, null, null) as Collector,
            koin.d().b().b(AppIdHashProvider::class, null, null) as Collector,
            koin.d().b().b(BatteryCollector::class, null, null) as Collector,
            koin.d().b().b(BluetoothStateCollector::class, null, null) as Collector,
            koin.d().b().b(CameraInfoCollector::class, null, null) as Collector,
            koin.d().b().b(DeviceIdProvider::class, null, null) as Collector,
            koin.d().b().b(DeviceInfoCollector::class, null, null) as Collector,
            koin.d().b().b(NetworkStore::class, null, null) as Collector,
            koin.d().b().b(FridaDetector::class, null, null) as Collector,
            koin.d().b().b(PermissionCollector::class, null, null) as Collector,
            koin.d().b().b(MalwareScanner.LogFetcher::class, null, null) as Collector,
            koin.d().b().b(TimelineModule::class, null, null) as Collector,
            koin.d().b().b(NetworkStateCollector::class, null, null) as Collector,
            koin.d().b().b(PowerStateDataSource::class, null, null) as Collector,
            koin.d().b().b(RootDetectionCollector::class, null, null) as Collector,
            koin.d().b().b(ApplicationInfoCollector::class, null, null) as Collector,
            koin.d().b().b(SettingsCollector::class, null, null) as Collector,
            koin.d().b().b(TelephonyInfo::class, null, null) as Collector,
            koin.d().b().b(TelephonyInfoCollector::class, null, null) as Collector,
        )

    /**
     * This returns the same set instance as logs, not a copy. The Kotlin type is read-only, so
     * callers cannot add or remove log kinds through it.
     */
    fun getLogs(): Set<MMEConstants.Logs> = logs
}
