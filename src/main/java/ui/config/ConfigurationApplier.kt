/*
 * Applies an optional options block to a().c(), then passes a() to b().g, b().h or b().i according
 * to what the definition holds afterwards; a null block returns the receiver untouched.
 */
package ui.config

import bg0.c_2
import yf0.a_2
import yf0.e_2

fun <T> e_2<T>.applyOptions(
    options: ((a_2<T>) -> Unit)?
): e_2<T> {
    options?.let {
        val definition = a().c()
        val originalContext = definition.c()
        it(definition)
        // Re-index the factory where the options changed its definition
        if (definition.c() != originalContext) {
            b().g(a())
        }
        if (definition.e().isNotEmpty()) {
            b().h(a())
        }
        if (definition.f() && a() is c_2<*>) {
            b().i(a() as c_2<*>)
        }
    }
    return this
}
