// Stands in for org.koin.core.definition.KoinDefinition (Koin 3.5), which the original build
// renamed to yf0.e_2: a module and the factory it saved.
package yf0

class e_2<T>(val module: dg0.a_2, val factory: bg0.c_2<T>) {
    /** factory */
    fun a(): bg0.c_2<T> = factory

    /** module */
    fun b(): dg0.a_2 = module
}
