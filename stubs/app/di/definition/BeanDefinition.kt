// Stands in for org.koin.core.definition.BeanDefinition, Kind and KoinDefinition, which the
// original build renamed into package app.di.definition. A definition written against the renamed
// DefinitionParameters is handed the Koin parameters' values.
package app.di.definition

import app.di.params.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

typealias BeanDefinition<T> = org.koin.core.definition.BeanDefinition<T>

typealias Kind = org.koin.core.definition.Kind

typealias DefinitionRegistrar<T> = yf0.e_2<T>

fun <T> BeanDefinition(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    qualifier: Qualifier?,
    definition: (Scope, DefinitionParameters) -> T,
    kind: Kind,
    secondaryTypes: List<KClass<*>>,
): BeanDefinition<T> = BeanDefinition(scopeQualifier, primaryType, qualifier, { params ->
    definition(this, DefinitionParameters(params.values.toMutableList()))
}, kind, secondaryTypes)
