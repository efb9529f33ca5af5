/*
 * Receives batches of WorkSpecs whose constraints became met or unmet.
 */
package work.constraints

import androidx.work.impl.model.WorkSpec

interface ConstraintsCallback {
    fun onConstraintsUnmet(workSpecs: List<WorkSpec>)
    fun onConstraintsMet(workSpecs: List<WorkSpec>)
}
