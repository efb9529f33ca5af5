/*
 * Wraps the GreyColorBoxStorage resolved from the calling scope in a ConfigStore. AppModule binds
 * the result as a singleton, and that instance is what RepositoryDefinition hands to
 * ConfigMigrator.
 */
package app.di5

import app.crypto.GreyColorBoxStorage
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

public class ServiceDefinition public constructor() : Function2<Scope, DefinitionParameters, ConfigStore> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigStore {
    val storage = scope.get<GreyColorBoxStorage>(GreyColorBoxStorage::class, null, null)
    return ConfigStore(storage)
  }
}
