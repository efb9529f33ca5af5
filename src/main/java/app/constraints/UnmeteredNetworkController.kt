/*
 * Covers work needing UNMETERED, and also TEMPORARILY_UNMETERED from Android R onward, since that
 * type only matters there. Either kind is blocked while the network is disconnected or metered, so
 * it runs only on a connected unmetered network.
 */
package app.constraints

import android.os.Build
import androidx.work.NetworkType
import work.constraints.NetworkState
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

class UnmeteredNetworkController(
    tracker: ConstraintTracker<NetworkState>,
) : ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val networkType = workSpec.constraints.requiredNetworkType
        return networkType == NetworkType.UNMETERED ||
            (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    networkType == NetworkType.TEMPORARILY_UNMETERED
                )
    }

    override fun isConstrained(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }
}
