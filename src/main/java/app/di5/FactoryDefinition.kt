/*
 * Builds MultipartUploader without consulting the scope or the parameters, so this registration
 * depends on nothing else in the container.
 */
package app.di5

import app.crypto.MultipartUploader
import app.di.params.DefinitionParameters
import org.koin.core.scope.Scope

public class FactoryDefinition public constructor() : Function2<Scope, DefinitionParameters, MultipartUploader> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): MultipartUploader {
		return MultipartUploader()
	}
}
