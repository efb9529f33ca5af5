// Stands in for androidx.multidex.MultiDex, which the original build renamed to
// library.LibraryInitializer: initialize = install, run from attachBaseContext.
package library

import android.content.Context
import androidx.multidex.MultiDex

object LibraryInitializer {
    @JvmStatic
    fun initialize(context: Context) = MultiDex.install(context)
}
