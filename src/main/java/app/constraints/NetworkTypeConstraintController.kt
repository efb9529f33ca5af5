/*
 * Covers work that needs a CONNECTED network. It blocks that work unless the NetworkState is both
 * connected and validated, so a connected but unvalidated network counts as unmet.
 */
package app.constraints

import androidx.work.NetworkType
import work.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class NetworkTypeConstraintController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || !value.isValidated
    }
}
