package app.di5

import app.crypto.SecureStoreClient
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * single { SecureStoreClient(get()) }
 *
 * The client is built from the SecureStore.
 */
object ProviderDefinition : Function2<Scope, DefinitionParameters, SecureStoreClient> {
	/**
	 * Being an object, one stateless instance serves every invocation. Each call still constructs
	 * a new client.
	 */
	override fun invoke(scope: Scope, parameters: DefinitionParameters): SecureStoreClient {
		return SecureStoreClient(scope.get<SecureStore>(SecureStore::class, null, null))
	}
}
