/*
 * Assembles JsonConfig from four dependencies, each resolved from the calling scope by type alone.
 * Resolution stops at the first type that has no binding.
 */
package app.di5

import android.content.pm.PackageManager
import app.crypto.JsonConfig
import app.crypto.JsonConverter
import app.crypto.SecureStoreClient
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

public class ManagerDefinition public constructor() : Function2<Scope, DefinitionParameters, JsonConfig> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): JsonConfig {
    val storeClient = scope.get<SecureStoreClient>(SecureStoreClient::class, null, null)
    val packageManager = scope.get<PackageManager>(PackageManager::class, null, null)
    val converter = scope.get<JsonConverter>(JsonConverter::class, null, null)
    // SecureStore is passed directly here. ProviderDefinition also builds SecureStoreClient from a
    // SecureStore, so JsonConfig can reach it both ways.
    val secureStore = scope.get<SecureStore>(SecureStore::class, null, null)
    return JsonConfig(storeClient, packageManager, converter, secureStore)
  }
}
