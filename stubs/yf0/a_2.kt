// Stands in for org.koin.core.definition.BeanDefinition (Koin 3.5), which the original build
// renamed to yf0.a_2; it holds the real BeanDefinition, whose definition receives the scope as
// ig0.a_2.
package yf0

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class a_2<T>(val bean: BeanDefinition<T>) {
    constructor(
        scopeQualifier: Qualifier,
        primaryType: KClass<*>,
        qualifier: Qualifier?,
        definition: (ig0.a_2, org.koin.core.parameter.ParametersHolder) -> T,
        kind: Kind,
        secondaryTypes: List<KClass<*>>,
    ) : this(BeanDefinition(scopeQualifier, primaryType, qualifier, { params -> definition(ig0.a_2(this), params) }, kind, secondaryTypes))

    /** qualifier */
    fun c(): Qualifier? = bean.qualifier

    /** secondaryTypes */
    fun e(): List<KClass<*>> = bean.secondaryTypes

    /** _createdAtStart */
    @Suppress("INVISIBLE_REFERENCE")
    fun f(): Boolean = bean._createdAtStart

    /** secondaryTypes = types */
    fun g(types: List<KClass<*>>) {
        bean.secondaryTypes = types
    }
}
