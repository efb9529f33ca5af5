// Stands in for org.koin.dsl.ModuleDSLKt (Koin 3.5), which the original build renamed to jg0.b_2.
package jg0

object b_2 {
    /** module(createdAtStart, moduleDeclaration) */
    @JvmStatic
    fun b(createdAtStart: Boolean, moduleDeclaration: (dg0.a_2) -> Unit): dg0.a_2 =
        dg0.a_2(createdAtStart).also(moduleDeclaration)
}
