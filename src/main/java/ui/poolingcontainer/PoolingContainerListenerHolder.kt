package ui.poolingcontainer

/**
 * Holds [PoolingContainerListener]s and calls them when [notifyRelease] is called.
 */
internal class PoolingContainerListenerHolder {
    /**
     * Duplicates are kept; each registration is called once per release.
     */
    private val listeners = ArrayList<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun notifyRelease() {
        // Listeners are called in reverse order of registration.
        for (index in listeners.lastIndex downTo 0) {
            listeners[index].onRelease()
        }
    }

    fun removeListener(listener: PoolingContainerListener) {
        // Removes only the first matching registration.
        listeners.remove(listener)
    }
}
