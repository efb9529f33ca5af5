/*
 * Builds an a_2 with the createdAtStart flag, runs the declaration with it as receiver, and
 * returns it.
 */
package app.dsl

import dg0.a_2

fun createModule(
        createdAtStart: Boolean = false,
        moduleDeclaration: a_2.() -> Unit
): a_2 {

    val module = a_2(createdAtStart)

    moduleDeclaration.invoke(module)

    return module
}
