/*
 * Holds a port's name and code for reissue screens; both default to null.
 */
package app.searchflight

data class ReissueUIPort(
    val name: String? = null,
    val code: String? = null
)
