/*
 * Builds InstallIdProvider2 around a BlackThemeStore resolved from the calling scope by type, with
 * no qualifier or parameters. If nothing is bound for that type, Koin's get throws when the
 * provider is first requested.
 */
package app.di5

import app.crypto.BlackThemeStore
import app.crypto.InstallIdProvider2
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

public class HandlerDefinition public constructor() : Function2<Scope, DefinitionParameters, InstallIdProvider2> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): InstallIdProvider2 {
    val themeStore = scope.get<BlackThemeStore>(BlackThemeStore::class, null, null)
    return InstallIdProvider2(themeStore)
  }
}
