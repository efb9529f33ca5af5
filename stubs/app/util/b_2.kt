// Stands in for org.koin.mp.KoinPlatformTools, relocated by the original build as app.util.b_2
// (b_2.a.a() = defaultLazyMode, which is SYNCHRONIZED on the JVM).
package app.util

class b_2 private constructor() {
    object a {
        @JvmStatic
        fun a(): LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED
    }
}
