/*
 * Declares one hook that receives an Android Context in order to set something up.
 */
package app.startup

import android.content.Context

interface ContextInitializer {
    fun initialize(context: Context)
}
