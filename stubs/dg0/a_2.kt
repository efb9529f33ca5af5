// Stands in for org.koin.core.module.Module (Koin 3.5), which the original build renamed to
// dg0.a_2; it hands each call on to the real Module it holds.
package dg0

import bg0.c_2
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module

@OptIn(KoinInternalApi::class)
class a_2(private val createdAtStart: Boolean = false) {
    val module = Module(createdAtStart)

    /** _createdAtStart */
    fun e(): Boolean = createdAtStart

    /** indexPrimaryType */
    fun g(factory: c_2<*>) = module.indexPrimaryType(factory.factory)

    /** indexSecondaryTypes */
    fun h(factory: c_2<*>) = module.indexSecondaryTypes(factory.factory)

    /** prepareForCreationAtStart */
    fun i(factory: c_2<*>) = module.prepareForCreationAtStart(factory.factory)

    // The same calls under the names the de-obfuscated copies (module.ModuleConfig,
    // app.di.module.ModuleConfig) use.
    fun includes(vararg modules: a_2) = module.includes(modules.map { it.module })

    fun isCreatedAtStart(): Boolean = e()

    fun saveFactory(factory: c_2<*>) = g(factory)

    fun addFactory(factory: c_2<*>) = g(factory)

    fun prepareForCreationAtStart(factory: c_2<*>) = i(factory)

    fun addEagerFactory(factory: c_2<*>) = i(factory)
}
