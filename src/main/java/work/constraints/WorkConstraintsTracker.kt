package work.constraints

import androidx.work.impl.model.WorkSpec

/**
 * Accepts a set of {@link WorkSpec}s whose constraints are to be tracked.
 */
interface WorkConstraintsTracker {
    /**
     * Starts tracking a set of {@link WorkSpec}s.  The individual WorkSpecs are reported back via the {@link
     * ConstraintsCallback}.
     */
    fun track(workSpecs: Iterable<WorkSpec>)

    /**
     * Stops tracking; the implementation resets every controller it holds.
     */
    fun reset()
}
