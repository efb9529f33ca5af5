/*
 * Gets a resource id's entry name, e.g. "pkg:id/title" gives "title"; id 0 yields an empty string.
 */
package app.flow2

import app.context.AppContextProvider

object ResourceNameResolver {
    fun getResourceEntryName(resourceId: Int) = when (resourceId) {
        0 -> ""
        else -> {
            AppContextProvider.getContext().applicationContext.resources.getResourceName(resourceId).substringAfter("/")
        }
    }
}
