package imageloader

/**
 * Where an image load stands: still loading, drawn, or failed.
 */
enum class ImageLoadState {
    LOADING,
    SUCCESS,
    ERROR,
}
