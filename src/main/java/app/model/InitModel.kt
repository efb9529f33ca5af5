/*
 * Serializable carrier of start-up values; every field is nullable and defaults to null, so any
 * subset can be supplied.
 */
package app.model

import java.io.Serializable

data class InitModel(
    val url: String? = null,
    val token: String? = null,
    val language: String? = null,
    val gameID: String? = null,
    val deviceId: String? = null,
    val deviceType: String? = null,
    val toolbarModel: ToolbarModel? = null
): Serializable
