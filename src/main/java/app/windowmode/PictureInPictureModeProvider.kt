package app.windowmode

import androidx.core.util.Consumer

/**
 * Lets components register and unregister callbacks for picture-in-picture mode changes.
 */
interface PictureInPictureModeProvider {
    /**
     * Listeners receive a PictureInPictureModeInfo whose configuration may be null.
     */
    fun addOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeInfo>)
    /**
     * Pass the same Consumer instance that was registered to stop callbacks.
     */
    fun removeOnPictureInPictureModeChangedListener(listener: Consumer<PictureInPictureModeInfo>)
}
