/*
 * Declares paired registration and removal of Consumer callbacks that receive an Int value.
 */
package app.listeners

import androidx.core.util.Consumer

interface OnTrimMemoryProvider {
    fun addOnTrimMemoryListener(listener: Consumer<Int>)

    fun removeOnTrimMemoryListener(listener: Consumer<Int>)
}
