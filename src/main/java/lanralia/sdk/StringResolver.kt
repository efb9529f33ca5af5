package lanralia.sdk

import android.content.Context

/**
 * Utility object to dynamically resolve string resources by name.
 *
 * This can be useful for fetching resources that are identified by a string name,
 * avoiding direct resource references in code.
 *
 */
object StringResolver {

    /**
     * Fetches a string resource of the context by its name.
     *
     * @param context The context whose resources are searched.
     * @param name The name of the string resource as defined in the strings.xml file.
     * @return The string resource corresponding to the provided name, or null if not found.
     */
    fun getStringByName(context: Context, name: String): String? {
        return try {
            // getIdentifier returns 0 when no string resource has this name; getString(0) then
            // throws Resources.NotFoundException, which the catch turns into null.
            val resId = context.resources.getIdentifier(name, "string", context.packageName)
            context.getString(resId)
        } catch (e: Exception) {
            null // Return null if the resource cannot be found
        }
    }
}
