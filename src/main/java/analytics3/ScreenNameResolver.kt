/*
 * Turns an optional argument into a screen name string for analytics.
 */
package analytics3

interface ScreenNameResolver {

    fun resolve(argument: Any?): String

}
