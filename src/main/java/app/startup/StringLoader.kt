/*
 * Declares a suspending loader that produces a string from a Context, or null.
 */
package app.startup

import android.content.Context

interface StringLoader {

    suspend fun loadString(context: Context): String?
}
