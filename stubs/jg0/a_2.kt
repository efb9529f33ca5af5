// Stands in for org.koin.dsl.KoinApplicationKt (Koin 3.5), which the original build renamed to
// jg0.a_2.
package jg0

import org.koin.dsl.koinApplication

object a_2 {
    /** koinApplication(appDeclaration) */
    @JvmStatic
    fun a(appDeclaration: xf0.b_2.() -> Unit): xf0.b_2 = xf0.b_2(koinApplication { xf0.b_2(this).appDeclaration() })
}
