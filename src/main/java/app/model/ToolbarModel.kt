/*
 * Serializable pair of optional integer toolbar settings, both defaulting to null.
 */
package app.model

import java.io.Serializable

data class ToolbarModel(
    val toolbarBackground: Int? = null,
    val icBack: Int? = null
): Serializable
