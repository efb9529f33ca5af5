/*
 * Declares suspending show and hide calls for a loading screen's owner.
 */
package app.loading

interface LoadingOwner {
    suspend fun show()
    suspend fun hide()
}
