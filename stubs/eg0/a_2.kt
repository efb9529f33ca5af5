// Stands in for org.koin.core.module.dsl.OptionDSLKt (Koin 3.5), which the original build renamed
// to eg0.a_2: onOptions, applied to the stand-in definition.
package eg0

import yf0.e_2

object a_2 {
    /** onOptions */
    @JvmStatic
    fun <T> a(definition: e_2<T>, options: ((yf0.a_2<T>) -> Unit)?): e_2<T> {
        if (options != null) {
            val def = definition.factory.definition
            val primary = def.c()
            options(def)
            if (def.c() != primary) definition.module.g(definition.factory)
            if (def.e().isNotEmpty()) definition.module.h(definition.factory)
            if (def.f()) definition.module.i(definition.factory)
        }
        return definition
    }
}
