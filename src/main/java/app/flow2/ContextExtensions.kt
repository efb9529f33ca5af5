/*
 * Walks down through each wrapper's base context and returns the first context that is a Host, or
 * null when none is.
 */
package app.flow2

import android.content.Context
import android.content.ContextWrapper
import app.host.Host

fun Context.findHost(): Host? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Host) {
            return context
        }
        context = context.baseContext
    }
    return null
}
