/*
 * Registers a set of singleton types on a module after attaching four module groups. Each
 * registration builds a definition object and does nothing else with it at this point; its invoke,
 * which resolves dependencies, runs later when the type is requested. Every block repeats the same
 * steps in the same order. It wraps the definition in a BeanDefinition with the root qualifier,
 * Kind.Singleton and no secondary types, then makes a factory from it. It saves the factory on the
 * module, queues it for creation at start when the module asks for that, and finally passes a
 * DefinitionRegistrar over the module and factory to eg0.a_2.a. The blocks share only the
 * registry, the qualifier source and the kind value, so each can be moved or removed without
 * touching the others.
 */
package app.di5

import app.crypto.ApplicationObjectFactory
import app.crypto.DisclosureStore
import app.crypto.Fare
import app.crypto.InstallIdProvider
import app.crypto.InstallIdProvider2
import app.crypto.JsonConfig
import app.crypto.MultipartUploader
import app.crypto.RomDetector
import bg0.c_2 as InstanceFactory
import module.ModuleConfig
import registry.PlatformRegistry
import kotlin.reflect.KClass
import definition.BeanDefinition
import definition.DefinitionRegistrar
import definition.Kind

/**
 * Implements Function1<ModuleConfig, Unit>, so it is applied to an existing module and fills it in
 * place rather than returning a new one.
 */
public object AppModule : Function1<ModuleConfig, Unit> {
  override fun invoke(module: ModuleConfig) {
    // Several types that the definitions below resolve are not registered by any block in this
    // function, for example BlackThemeStore, SecureStoreClient, GreyColorBoxStorage and
    // PackageManager. They must be bound somewhere in the resolving scope, and these included
    // groups are attached first.
    module.includes(
		AppModules.sessionModule,
		AppModules.utilityModule,
		AppModules.storageModule,
		AppModules.deviceModule
	)

    // Constructing the definition resolves nothing, so registration order between blocks does not
    // matter for dependencies. For example, the ConfigMigrator block further down needs
    // ConfigStore, which is only registered later by the ServiceDefinition block.
    val installIdDefinition = DataSourceFactory()
    val registry = PlatformRegistry
    // Every one of the 22 blocks takes its qualifier from this same call instead of a named
    // qualifier.
    val installIdQualifier = registry.rootQualifier()
    // This single value is reused by every block, so all types here are singletons. To change one
    // registration's kind, give that block its own value rather than editing this shared one.
    val kind = Kind.Singleton
    // An empty list means no extra types are attached. The bean is registered under its primary
    // class only, and a supertype or interface lookup needs that type added here.
    val installIdTypes = emptyList<KClass<*>>()
    // The null third argument matches the null qualifier that the definition files pass to
    // scope.get when they resolve these types.
    val installIdBean = BeanDefinition(installIdQualifier, InstallIdProvider::class, null, installIdDefinition, kind, installIdTypes)
    val installIdFactory = InstanceFactory(installIdBean)
    // The factory is saved before the creation-at-start check, so anything queued for start-up is
    // already stored on the module.
    module.saveFactory(installIdFactory)
		// The flag is read again for each block, so it applies module-wide. When it is false,
		// nothing is queued and an instance appears only when the type is first resolved.
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(installIdFactory)
		// Each block ends with this call, made after saving and queueing, with a registrar pairing
		// the module with the factory just saved and a null second argument.
		eg0.a_2.a(DefinitionRegistrar(module, installIdFactory), null)

    val signatureSyncDefinition = AppCoordinatorFactory()
    val signatureSyncQualifier = registry.rootQualifier()
    val signatureSyncTypes = emptyList<KClass<*>>()
    val signatureSyncBean = BeanDefinition(signatureSyncQualifier, SignatureSyncService::class, null, signatureSyncDefinition, kind, signatureSyncTypes)
    val signatureSyncFactory = InstanceFactory(signatureSyncBean)
    module.saveFactory(signatureSyncFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(signatureSyncFactory)
		eg0.a_2.a(DefinitionRegistrar(module, signatureSyncFactory), null)

    val appObjectDefinition = ContextBoundServiceFactory()
    val appObjectQualifier = registry.rootQualifier()
    val appObjectTypes = emptyList<KClass<*>>()
    val appObjectBean = BeanDefinition(appObjectQualifier, AppObjectProvider::class, null, appObjectDefinition, kind, appObjectTypes)
    val appObjectFactory = InstanceFactory(appObjectBean)
    module.saveFactory(appObjectFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(appObjectFactory)
		eg0.a_2.a(DefinitionRegistrar(module, appObjectFactory), null)

    // EmptyDefinition has no dependencies, so this type can be built no matter what else the scope
    // holds.
    val objectFactoryDefinition = EmptyDefinition()
    val objectFactoryQualifier = registry.rootQualifier()
    val objectFactoryTypes = emptyList<KClass<*>>()
    val objectFactoryBean = BeanDefinition(objectFactoryQualifier, ApplicationObjectFactory::class, null, objectFactoryDefinition, kind, objectFactoryTypes)
    val objectFactoryFactory = InstanceFactory(objectFactoryBean)
    module.saveFactory(objectFactoryFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(objectFactoryFactory)
		eg0.a_2.a(DefinitionRegistrar(module, objectFactoryFactory), null)

    val dataFetcherDefinition = EmptyStateFactory()
    val dataFetcherQualifier = registry.rootQualifier()
    val dataFetcherTypes = emptyList<KClass<*>>()
    val dataFetcherBean = BeanDefinition(dataFetcherQualifier, DataFetcher::class, null, dataFetcherDefinition, kind, dataFetcherTypes)
    val dataFetcherFactory = InstanceFactory(dataFetcherBean)
    module.saveFactory(dataFetcherFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(dataFetcherFactory)
		eg0.a_2.a(DefinitionRegistrar(module, dataFetcherFactory), null)

    // The type bound here is Fare, so callers must resolve it by Fare::class whatever the local
    // names suggest.
    val emulatorDetectorDefinition = ContextResourceFactory()
    val emulatorDetectorQualifier = registry.rootQualifier()
    val emulatorDetectorTypes = emptyList<KClass<*>>()
    val emulatorDetectorBean = BeanDefinition(emulatorDetectorQualifier, Fare::class, null, emulatorDetectorDefinition, kind, emulatorDetectorTypes)
    val emulatorDetectorFactory = InstanceFactory(emulatorDetectorBean)
    module.saveFactory(emulatorDetectorFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(emulatorDetectorFactory)
		eg0.a_2.a(DefinitionRegistrar(module, emulatorDetectorFactory), null)

    val tokenMessengerDefinition = ChannelFactory()
    val tokenMessengerQualifier = registry.rootQualifier()
    val tokenMessengerTypes = emptyList<KClass<*>>()
    val tokenMessengerBean = BeanDefinition(tokenMessengerQualifier, DeviceTokenMessenger::class, null, tokenMessengerDefinition, kind, tokenMessengerTypes)
    val tokenMessengerFactory = InstanceFactory(tokenMessengerBean)
    module.saveFactory(tokenMessengerFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(tokenMessengerFactory)
		eg0.a_2.a(DefinitionRegistrar(module, tokenMessengerFactory), null)

    val initManagerDefinition = SessionServiceFactory()
    val initManagerQualifier = registry.rootQualifier()
    val initManagerTypes = emptyList<KClass<*>>()
    val initManagerBean = BeanDefinition(initManagerQualifier, InitManager::class, null, initManagerDefinition, kind, initManagerTypes)
    val initManagerFactory = InstanceFactory(initManagerBean)
    module.saveFactory(initManagerFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(initManagerFactory)
		eg0.a_2.a(DefinitionRegistrar(module, initManagerFactory), null)

    val logConfigDefinition = CompositeRepositoryFactory()
    val logConfigQualifier = registry.rootQualifier()
    val logConfigTypes = emptyList<KClass<*>>()
    val logConfigBean = BeanDefinition(logConfigQualifier, LogConfigManager::class, null, logConfigDefinition, kind, logConfigTypes)
    val logConfigFactory = InstanceFactory(logConfigBean)
    module.saveFactory(logConfigFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(logConfigFactory)
		eg0.a_2.a(DefinitionRegistrar(module, logConfigFactory), null)

    val modelStoreDefinition = IdentityProviderFactory()
    val modelStoreQualifier = registry.rootQualifier()
    val modelStoreTypes = emptyList<KClass<*>>()
    val modelStoreBean = BeanDefinition(modelStoreQualifier, MlModelStore::class, null, modelStoreDefinition, kind, modelStoreTypes)
    val modelStoreFactory = InstanceFactory(modelStoreBean)
    module.saveFactory(modelStoreFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(modelStoreFactory)
		eg0.a_2.a(DefinitionRegistrar(module, modelStoreFactory), null)

    val malwareScannerDefinition = AccountStoreFactory()
    val malwareScannerQualifier = registry.rootQualifier()
    val malwareScannerTypes = emptyList<KClass<*>>()
    val malwareScannerBean = BeanDefinition(malwareScannerQualifier, MalwareScanner::class, null, malwareScannerDefinition, kind, malwareScannerTypes)
    val malwareScannerFactory = InstanceFactory(malwareScannerBean)
    module.saveFactory(malwareScannerFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(malwareScannerFactory)
		eg0.a_2.a(DefinitionRegistrar(module, malwareScannerFactory), null)

    val metadataCollectorDefinition = RuntimeInfoStoreFactory()
    val metadataCollectorQualifier = registry.rootQualifier()
    val metadataCollectorTypes = emptyList<KClass<*>>()
    val metadataCollectorBean = BeanDefinition(metadataCollectorQualifier, MetadataCollector::class, null, metadataCollectorDefinition, kind, metadataCollectorTypes)
    val metadataCollectorFactory = InstanceFactory(metadataCollectorBean)
    module.saveFactory(metadataCollectorFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(metadataCollectorFactory)
		eg0.a_2.a(DefinitionRegistrar(module, metadataCollectorFactory), null)

    // The definition resolves SecureStoreClient, GreyColorBoxStorage and ConfigStore when invoked.
    // ConfigStore is a singleton registered below, so the migrator shares the same ConfigStore
    // instance that other resolvers receive.
    val configMigratorDefinition = RepositoryDefinition()
    val configMigratorQualifier = registry.rootQualifier()
    val configMigratorTypes = emptyList<KClass<*>>()
    val configMigratorBean = BeanDefinition(configMigratorQualifier, ConfigMigrator::class, null, configMigratorDefinition, kind, configMigratorTypes)
    val configMigratorFactory = InstanceFactory(configMigratorBean)
    module.saveFactory(configMigratorFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(configMigratorFactory)
		eg0.a_2.a(DefinitionRegistrar(module, configMigratorFactory), null)

    // The class bound here is AvailableFlight, produced by ConfigFactory; lookups go by that
    // class.
    val serverKeysDefinition = ConfigFactory()
    val serverKeysQualifier = registry.rootQualifier()
    val serverKeysTypes = emptyList<KClass<*>>()
    val serverKeysBean = BeanDefinition(serverKeysQualifier, AvailableFlight::class, null, serverKeysDefinition, kind, serverKeysTypes)
    val serverKeysFactory = InstanceFactory(serverKeysBean)
    module.saveFactory(serverKeysFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(serverKeysFactory)
		eg0.a_2.a(DefinitionRegistrar(module, serverKeysFactory), null)

    val uploaderDefinition = FactoryDefinition()
    val uploaderQualifier = registry.rootQualifier()
    val uploaderTypes = emptyList<KClass<*>>()
    val uploaderBean = BeanDefinition(uploaderQualifier, MultipartUploader::class, null, uploaderDefinition, kind, uploaderTypes)
    val uploaderFactory = InstanceFactory(uploaderBean)
    module.saveFactory(uploaderFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(uploaderFactory)
		eg0.a_2.a(DefinitionRegistrar(module, uploaderFactory), null)

    val payloadCodecDefinition = ServiceFactory()
    val payloadCodecQualifier = registry.rootQualifier()
    val payloadCodecTypes = emptyList<KClass<*>>()
    val payloadCodecBean = BeanDefinition(payloadCodecQualifier, PayloadCodec::class, null, payloadCodecDefinition, kind, payloadCodecTypes)
    val payloadCodecFactory = InstanceFactory(payloadCodecBean)
    module.saveFactory(payloadCodecFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(payloadCodecFactory)
		eg0.a_2.a(DefinitionRegistrar(module, payloadCodecFactory), null)

    val romDetectorDefinition = RuntimeComponentFactory()
    val romDetectorQualifier = registry.rootQualifier()
    val romDetectorTypes = emptyList<KClass<*>>()
    val romDetectorBean = BeanDefinition(romDetectorQualifier, RomDetector::class, null, romDetectorDefinition, kind, romDetectorTypes)
    val romDetectorFactory = InstanceFactory(romDetectorBean)
    module.saveFactory(romDetectorFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(romDetectorFactory)
		eg0.a_2.a(DefinitionRegistrar(module, romDetectorFactory), null)

    val serverConfigDefinition = CacheFactory()
    val serverConfigQualifier = registry.rootQualifier()
    val serverConfigTypes = emptyList<KClass<*>>()
    val serverConfigBean = BeanDefinition(serverConfigQualifier, ServerConfigStore::class, null, serverConfigDefinition, kind, serverConfigTypes)
    val serverConfigFactory = InstanceFactory(serverConfigBean)
    module.saveFactory(serverConfigFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(serverConfigFactory)
		eg0.a_2.a(DefinitionRegistrar(module, serverConfigFactory), null)

    // HandlerDefinition needs a BlackThemeStore from the scope, and no block in this function
    // binds one.
    val installIdProvider2Definition = HandlerDefinition()
    val installIdProvider2Qualifier = registry.rootQualifier()
    val installIdProvider2Types = emptyList<KClass<*>>()
    val installIdProvider2Bean = BeanDefinition(installIdProvider2Qualifier, InstallIdProvider2::class, null, installIdProvider2Definition, kind, installIdProvider2Types)
    val installIdProvider2Factory = InstanceFactory(installIdProvider2Bean)
    module.saveFactory(installIdProvider2Factory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(installIdProvider2Factory)
		eg0.a_2.a(DefinitionRegistrar(module, installIdProvider2Factory), null)

    // All four constructor arguments of JsonConfig are resolved from the scope, and none of them
    // is registered by a block here.
    val jsonConfigDefinition = ManagerDefinition()
    val jsonConfigQualifier = registry.rootQualifier()
    val jsonConfigTypes = emptyList<KClass<*>>()
    val jsonConfigBean = BeanDefinition(jsonConfigQualifier, JsonConfig::class, null, jsonConfigDefinition, kind, jsonConfigTypes)
    val jsonConfigFactory = InstanceFactory(jsonConfigBean)
    module.saveFactory(jsonConfigFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(jsonConfigFactory)
		eg0.a_2.a(DefinitionRegistrar(module, jsonConfigFactory), null)

    val configStoreDefinition = ServiceDefinition()
    val configStoreQualifier = registry.rootQualifier()
    val configStoreTypes = emptyList<KClass<*>>()
    val configStoreBean = BeanDefinition(configStoreQualifier, ConfigStore::class, null, configStoreDefinition, kind, configStoreTypes)
    val configStoreFactory = InstanceFactory(configStoreBean)
    module.saveFactory(configStoreFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(configStoreFactory)
		eg0.a_2.a(DefinitionRegistrar(module, configStoreFactory), null)

	val disclosureDefinition = ResultFactory()
	val disclosureQualifier = registry.rootQualifier()
	val disclosureTypes = emptyList<KClass<*>>()
	val disclosureBean = BeanDefinition(disclosureQualifier, DisclosureStore::class, null, disclosureDefinition, kind, disclosureTypes)
	val disclosureFactory = InstanceFactory(disclosureBean)
	module.saveFactory(disclosureFactory)
		if (module.isCreatedAtStart()) module.prepareForCreationAtStart(disclosureFactory)
		eg0.a_2.a(DefinitionRegistrar(module, disclosureFactory), null)
	}
}
