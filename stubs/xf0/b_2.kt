// Stands in for org.koin.core.KoinApplication (Koin 3.5), which the original build renamed to
// xf0.b_2; it hands on to the real KoinApplication.
package xf0

import org.koin.core.KoinApplication

class b_2(val application: KoinApplication) {
    /** koin */
    fun b(): a_2 = a_2(application.koin)

    /** modules(vararg modules) */
    fun e(vararg modules: dg0.a_2): b_2 = d(modules.toList())

    /** modules(modules) */
    fun d(modules: List<dg0.a_2>): b_2 {
        application.modules(modules.map { it.module })
        return this
    }

    /** createEagerInstances */
    fun a() = application.createEagerInstances()

    /** KoinApplication's companion */
    object c {
        /** init */
        fun a(): b_2 = b_2(KoinApplication.init())
    }
}
