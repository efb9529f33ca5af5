/*
 * Describes image access as a callback-based remote fetch, Maybe streams that emit one URL or
 * complete empty, and direct or suspending lookups.
 */
package app.content

import io.reactivex.Maybe

import app.network3.ServiceError2

import network.api.ImageResponse

interface ImageSource {
    fun fetchRemote(
        onResponse: (ImageResponse) -> Unit,
        onError: (ServiceError2) -> Unit
    )
    fun observeImage(assetId: String): Maybe<String>
    fun hasImage(assetId: String): Boolean
    suspend fun getImage(assetId: String): String
    fun getImageUrl(imageId: String): String
    fun buildUrl(urlPath: String): String
    fun observeImageById(assetId: Int): Maybe<String>
}
