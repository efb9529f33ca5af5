package app.windowmode

import androidx.core.util.Consumer

/**
 * Lets components register and unregister callbacks for multi-window mode changes.
 */
interface MultiWindowModeProvider {
    /**
     * Listeners receive a MultiWindowModeInfo whose configuration may be null.
     */
    fun addOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)
    /**
     * Pass the same Consumer instance that was registered to stop callbacks.
     */
    fun removeOnMultiWindowModeChangedListener(listener: Consumer<MultiWindowModeInfo>)
}
