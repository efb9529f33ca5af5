/*
 * Supplies ApplicationObjectFactory. The definition ignores the scope and the parameters, and each
 * call returns a newly constructed instance.
 */
package app.di5

import app.crypto.ApplicationObjectFactory
import org.koin.core.scope.Scope
import app.di.params.DefinitionParameters

/**
 * single<ApplicationObjectFactory> {
 *     ApplicationObjectFactory()
 * }
 */
class EmptyDefinition : Function2<Scope, DefinitionParameters, ApplicationObjectFactory> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): ApplicationObjectFactory {
		return ApplicationObjectFactory()
	}
}
