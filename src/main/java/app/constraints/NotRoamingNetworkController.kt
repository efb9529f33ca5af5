/*
 * Selects work whose required network type is NOT_ROAMING. It keeps that work constrained while
 * disconnected or roaming, so the network must be connected and not roaming. TAG is a prefixed
 * logging tag.
 */
package app.constraints

import androidx.work.Logger
import androidx.work.NetworkType
import work.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NotRoamingNetworkController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
