// Stand-in for the third-party SDK that PGSApp starts with the root address of the app's backend
// (the SDK itself is not in the tree and no registry serves it under this name). It only keeps
// the application and the address it was started with.
package integration

import android.content.Context

object SdkInitializer {

    var rootUrl: String? = null
        private set

    var context: Context? = null
        private set

    fun initialize(context: Context, rootUrl: String) {
        this.context = context.applicationContext
        this.rootUrl = rootUrl
    }
}
