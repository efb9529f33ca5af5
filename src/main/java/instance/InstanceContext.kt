package instance

import app.di.params.DefinitionParameters
import app.logging.Logger2
import org.koin.core.scope.Scope

/**
 * Holds the dependencies needed to create a single instance.
 *
 */
class InstanceContext(
    val logger: Logger2,
    val scope: Scope,
    val parameters: DefinitionParameters? = null
)
