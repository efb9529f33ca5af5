/*
 * Callback run when a view's registered listeners are released.
 */
package ui.poolingcontainer

/**
 * See [addPoolingContainerListener].
 */
fun interface PoolingContainerListener {
    fun onRelease()
}
