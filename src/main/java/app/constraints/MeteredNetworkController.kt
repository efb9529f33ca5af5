/*
 * Selects work whose required network type is METERED. It holds that work back unless the network
 * is both connected and metered, so an unmetered connection also blocks it. TAG is a prefixed
 * logging tag.
 */
package app.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import work.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class MeteredNetworkController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || !value.isMetered
    }

    companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
