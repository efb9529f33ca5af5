// Stands in for org.koin.core.Koin (Koin 3.5), which the original build renamed to xf0.a_2; it
// hands on to the real Koin.
package xf0

import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class a_2(val koin: Koin) {
    /** scopeRegistry */
    fun d(): hg0.c_2 = hg0.c_2(koin.scopeRegistry)
}
