// Stands in for org.koin.mp.KoinPlatformTools (Koin 3.5), which the original build renamed to
// lg0.b_2.
package lg0

import org.koin.mp.KoinPlatformTools

object b_2 {
    /** KoinPlatformTools */
    object a {
        /** defaultLazyMode */
        fun a(): LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode()
    }
}
