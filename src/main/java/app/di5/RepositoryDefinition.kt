/*
 * Builds ConfigMigrator from a SecureStoreClient, a GreyColorBoxStorage and a ConfigStore resolved
 * by type. ServiceDefinition builds ConfigStore from the same storage type, so one shared storage
 * binding serves both.
 */
package app.di5

import app.crypto.GreyColorBoxStorage
import app.crypto.SecureStoreClient
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

class RepositoryDefinition : Function2<Scope, DefinitionParameters, ConfigMigrator> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigMigrator {
		val storeClient = scope.get<SecureStoreClient>(SecureStoreClient::class, null, null)
		val storage = scope.get<GreyColorBoxStorage>(GreyColorBoxStorage::class, null, null)
		val configStore = scope.get<ConfigStore>(ConfigStore::class, null, null)
		return ConfigMigrator(storeClient, storage, configStore)
	}
}
