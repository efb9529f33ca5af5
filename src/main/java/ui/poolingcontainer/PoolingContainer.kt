package ui.poolingcontainer

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ancestors
import androidx.core.view.children as childrenSequence
import androidx.core.view.allViews
import com.renbefen.pegasus.R

/**
 * View tag keys; each view stores its listener holder and pooling flag under these.
 */
private val listenerHolderTag = R.id.pooling_container_listener_holder_tag
private val poolingContainerTag = R.id.is_pooling_container_tag

/**
 * Registers a [listener] on this [View], which is called when the listeners of this [View] are released.
 */
@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    // The holder is created on first use, so a fresh view accepts listeners directly.
    poolingContainerListenerHolder.addListener(listener)
}

/**
 * Notifies the registered [PoolingContainerListener]s of every view in [allViews] that
 * they are being released.
 */
fun View.triggerPoolingContainerRelease() {
    // Reaches the whole subtree, not only the direct children.
    allViews.forEach { descendant ->
        descendant.poolingContainerListenerHolder.notifyRelease()
    }
}

/**
 * Notifies registered [PoolingContainerListener]s for all of the current children in this [ViewGroup]
 */
fun ViewGroup.triggerChildrenRelease() {
    // Only direct children are notified; deeper descendants are not.
    childrenSequence.forEach { child ->
        child.poolingContainerListenerHolder.notifyRelease()
    }
}

/**
 * Lazily created and stored in the view's tag, so every later lookup returns the same holder.
 */
internal val View.poolingContainerListenerHolder: PoolingContainerListenerHolder
    get() = getTag(listenerHolderTag) as PoolingContainerListenerHolder?
        ?: PoolingContainerListenerHolder().also {
            setTag(listenerHolderTag, it)
        }

var View.isPoolingContainer: Boolean
    get() = (getTag(poolingContainerTag) as? Boolean) ?: false
    set(value) {
        setTag(poolingContainerTag, value)
    }

internal val View.isWithinPoolingContainer: Boolean
    get() = ancestors.filterIsInstance<View>().any { it.isPoolingContainer }

@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // Calling this on a view with no holder creates an empty one first.
    poolingContainerListenerHolder.removeListener(listener)
}
