/*
 * Resolves a screen name by looking up the argument in a map of string resource ids.
 */
package analytics3

import app.flow2.ResourceUtils

class MapScreenNameResolver(
        private val screenNameMap: Map<Any, Int>
) : ScreenNameResolver {

    override fun resolve(argument: Any?): String {
        // A null argument throws IllegalArgumentException, and a key missing from the map returns
        // an empty string.
        val resource = screenNameMap[requireNotNull(argument)
        { "Argument can not be null for map value in screen name." }
        ] ?: return ""
        return ResourceUtils.getString(resource)
    }

}
