/*
 * Combines several ConstraintControllers to decide when tracked WorkSpecs are free to run. track
 * hands the same WorkSpecs to every controller and registers this object as their listener. Met
 * reports are filtered so only specs that no controller still constrains reach the callback. Unmet
 * reports are forwarded as-is. One lock serialises tracking, reports, checks and reset.
 */
package work.constraints

import androidx.work.Logger
import app.constraints.BatteryNotLowController
import app.constraints.ConstraintController
import app.constraints.DeviceIdleController
import app.constraints.MeteredNetworkController
import app.constraints.NetworkTypeConstraintController
import app.constraints.NotRoamingNetworkController
import app.constraints.StorageNotLowController
import app.constraints.UnmeteredNetworkController
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.Trackers

/**
 * Tracks {@link WorkSpec}s and listens to the relevant {@link ConstraintController}s. Forwards the
 * report to a {@link ConstraintsCallback}.
 */
class WorkConstraintsTrackerImpl(private val callback: ConstraintsCallback?, private vararg val controllers: ConstraintController<*>) :
    WorkConstraintsTracker, ConstraintController.ConstraintListener {
    /**
     * Monitor shared by every method. Kotlin's synchronized is reentrant, so isUnconstrained can
     * be called while onConstraintMet already holds it.
     */
    private val lock = Any()

    /**
     * Default wiring of seven controllers; four of them share the same networkTracker.
     */
    constructor(trackers: Trackers, callback: ConstraintsCallback?) : this(
        callback,
        StorageNotLowController(trackers.storageNotLowTracker),
        BatteryNotLowController(trackers.batteryNotLowTracker),
        DeviceIdleController(trackers.deviceIdleTracker),
        NetworkTypeConstraintController(trackers.networkTracker),
        UnmeteredNetworkController(trackers.networkTracker),
        NotRoamingNetworkController(trackers.networkTracker),
        MeteredNetworkController(trackers.networkTracker)
    )

    /**
     * Starts tracking a set of {@link WorkSpec}s.  The individual WorkSpecs are reported back via
     * the {@link ConstraintsCallback}.
     *
     * @param workSpecs The list of {@link WorkSpec}s to start tracking.
     */
    override fun track(workSpecs: Iterable<WorkSpec>) {
        // Detaching every listener before replacing, and reattaching only afterwards, keeps
        // reports fired during replacement from reaching this tracker.
        synchronized(lock) {
            for (controller in controllers) {
                controller.callback = null
            }

            for (controller in controllers) {
                controller.replace(workSpecs)
            }

            for (controller in controllers) {
                controller.callback = this
            }
        }
    }

    override fun onConstraintMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            // Despite its name, this list collects the specs from a met report that no controller
            // still constrains.
            val onConstraintsUnmet = ArrayList<WorkSpec>()
            for (workSpec in workSpecs) {
                // A spec met by one controller but still blocked by another is dropped here.
                if (isUnconstrained(workSpec.id)) {
                    onConstraintsUnmet.add(workSpec)
                }
            }

            for (workSpec in onConstraintsUnmet) {
                Logger.get().debug(TAG, "Constraints met for $workSpec")
            }

            callback?.onConstraintsMet(onConstraintsUnmet)
        }
    }

    /**
     * Unmet reports are passed through without filtering, since one failing constraint is enough.
     */
    override fun onConstraintNotMet(workSpecs: List<WorkSpec>) {
        synchronized(lock) {
            callback?.onConstraintsUnmet(workSpecs)
        }
    }


    /**
     * Stops at the first controller that constrains the id and logs its class. Returns true only
     * when none do.
     */
    fun isUnconstrained(workSpecId: String): Boolean {
        synchronized(lock) {
            var controller: ConstraintController<*>? = null
            for (c in controllers) {
                if (c.isWorkSpecConstrained(workSpecId)) {
                    controller = c
                    break
                }
            }

            if (controller != null)
                Logger.get().debug(TAG, "Work $workSpecId constrained by ${controller.javaClass.simpleName}")
            return controller == null
        }
    }

    /**
     * Resets each controller; the callback links set by track are not changed here.
     */
    override fun reset() {
        synchronized(lock) {
            for (controller in controllers) {
                controller.reset()
            }
        }
    }
}
