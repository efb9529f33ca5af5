/*
 * Pairs a refused permission name with the follow-up action chosen.
 */
package app.permission2

data class DeniedPermission(
    val name: String,
    val deniedAction: DeniedAction
)
