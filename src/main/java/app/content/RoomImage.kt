/*
 * One stored row: an asset id and its image path, saved without the URL prefix.
 */
package app.content

data class RoomImage(val assetId: String = "", val imageUrl: String = "")
