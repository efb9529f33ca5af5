// Stands in for org.koin.core.instance.SingleInstanceFactory (Koin 3.5), which the original build
// renamed to bg0.c_2; it holds the real SingleInstanceFactory made from the definition.
package bg0

import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory

class c_2<T>(val definition: yf0.a_2<T>) {
    constructor(bean: BeanDefinition<T>) : this(yf0.a_2(bean))

    val factory = SingleInstanceFactory(definition.bean)

    /** beanDefinition */
    fun c(): yf0.a_2<T> = definition
}
