/*
 * Base holder that puts itself into a Bundle under KEY_VIEW_STATE and reads the same key back, so
 * a subclass has to be Parcelable for the put to work.
 */
package viewbase

import android.os.Bundle
import app.core.ViewStateHolder as CoreViewStateHolder
import mvp2.BackNavigationWarningHost

abstract class ViewStateHolder<V : BackNavigationWarningHost> : CoreViewStateHolder<V> {

    override fun saveState(bundle: Bundle) {
        bundle.putParcelable(KEY_VIEW_STATE, this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun restoreState(bundle: Bundle): CoreViewStateHolder<V>? {
        // Returns null when nothing was stored under the key.
        return bundle.getParcelable(KEY_VIEW_STATE)
    }

    /**
     * Detaching, even for a configuration change, changes no state.
     */
    override fun onViewDetached(view: V, retainedByConfigChange: Boolean) {
    }

    companion object {
        const val KEY_VIEW_STATE = "keyViewState"
    }

}
