/*
 * Holds one pending page-arguments value and one pending meal-detail result in a process-wide
 * singleton; each take call returns the stored value and clears it, so a second take gets null
 * until a setter stores a value again.
 */
package app.pending

import app.flight.RenvaNexPageArguments
import app.mealdetail.MealDetailParams

object PendingHolder {
    private var pending: RenvaNexPageArguments? = null
    private var pendingResult: MealDetailParams? = null

    fun takePendingResult(): MealDetailParams? {
        val current = pendingResult
        pendingResult = null
        return current
    }

    fun takePending(): RenvaNexPageArguments? {
        val current = pending
        pending = null
        return current
    }

    fun setPendingResult(result: MealDetailParams?) {
        pendingResult = result
    }

    fun setPending(params: RenvaNexPageArguments?) {
        pending = params
    }
}
