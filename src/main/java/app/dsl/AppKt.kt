/*
 * Runs the optional declaration on a fresh b_2 from b_2.c.a(), then calls its a() and returns it.
 */
package app.dsl

import xf0.b_2

fun createApp(appDeclaration: (b_2.() -> Unit)? = null): b_2 {
    val appConfig = b_2.c.a()

    appDeclaration?.invoke(appConfig)
    appConfig.a()

    return appConfig
}
