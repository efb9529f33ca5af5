/*
 * Keeps the WorkSpecs that need one device condition, listens to a tracker for that condition, and
 * tells a callback whether those specs may run. Subclasses decide which specs apply and which
 * tracked values block them. replace sets the specs and attaches or detaches the tracker listener.
 * New tracker values and callback changes each re-evaluate the specs and notify the callback.
 */
package app.constraints

import androidx.work.impl.constraints.ConstraintListener as ConstraintObserver
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * The tracker's ConstraintListener is imported as ConstraintObserver so that it does not clash
 * with the nested ConstraintListener interface.
 */
abstract class ConstraintController<T>(
    private val tracker: ConstraintTracker<T>,
) : ConstraintObserver<T> {

    private var callback: ConstraintListener? = null
    /**
     * Stays null until the tracker first reports.
     */
    private var currentValue: T? = null
    private val matchingWorkSpecs = mutableListOf<WorkSpec>()
    private val matchingWorkSpecIds = mutableListOf<String>()

    protected abstract fun hasConstraint(workSpec: WorkSpec): Boolean
    protected abstract fun isConstrained(value: T): Boolean

    override fun onConstraintChanged(newValue: T) {
        currentValue = newValue
        updateCallback(callback, newValue)
    }

    fun isWorkSpecConstrained(workSpecId: String): Boolean {
        // Before any tracker value arrives, no spec counts as constrained.
        val value = currentValue ?: return false
        return isConstrained(value) && matchingWorkSpecIds.contains(workSpecId)
    }

    fun replace(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()

        workSpecs
            .filter(::hasConstraint)
            .forEach(matchingWorkSpecs::add)

        matchingWorkSpecs.forEach { spec ->
            matchingWorkSpecIds.add(spec.id)
        }

        // The tracker listener is registered only while at least one spec needs this condition.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }

        // Notifies the callback at once with the new spec list; with no tracker value yet, this
        // reports unmet.
        updateCallback(callback, currentValue)
    }

    fun reset() {
        if (matchingWorkSpecs.isNotEmpty()) {
            matchingWorkSpecs.clear()
            tracker.removeListener(this)
        }
    }

    fun setCallback(value: ConstraintListener?) {
        // Setting the same callback again sends no repeat notification.
        if (callback != value) {
            callback = value
            updateCallback(value, currentValue)
        }
    }

    private fun updateCallback(callback: ConstraintListener?, value: T?) {
        if (matchingWorkSpecs.isEmpty() || callback == null) {
            return
        }

        // A missing value counts as unmet. For example, if the battery controller receives false,
        // isConstrained returns true, and onConstraintsUnmet gets every matching spec.
        val canReportMet = value != null && !isConstrained(value)
        if (canReportMet) {
            callback.onConstraintsMet(matchingWorkSpecs)
        } else {
            callback.onConstraintsUnmet(matchingWorkSpecs)
        }
    }

    interface ConstraintListener {
        fun onConstraintsMet(workSpecs: List<WorkSpec>)
        fun onConstraintsUnmet(workSpecs: List<WorkSpec>)
    }
}
