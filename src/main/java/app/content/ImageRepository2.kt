/*
 * Abstract store of RoomImage records. The default syncDestinations calls fetchIndex first and
 * then saves the given list. Subclasses supply storage and lookup.
 */
package app.content

import kotlinx.coroutines.flow.Flow

abstract class ImageRepository2 {

    abstract suspend fun fetchIndex()
    abstract suspend fun saveImages(images: List<RoomImage>)

    abstract fun observeImage(id: String): Flow<RoomImage?>

    abstract fun getImage(id: String): RoomImage?

    open suspend fun syncDestinations(destinations: List<RoomImage>) {
        fetchIndex()
        saveImages(destinations)
    }
}
