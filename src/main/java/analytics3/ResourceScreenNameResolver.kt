/*
 * Always resolves to one fixed string resource and ignores the argument.
 */
package analytics3

import app.flow2.ResourceUtils

class ResourceScreenNameResolver(
        private val resourceId: Int
) : ScreenNameResolver {

    override fun resolve(argument: Any?) = ResourceUtils.getString(resourceId)

}
