// Stands in for the coachmark library's queue (no registry serves the library), which the original
// build renamed into package app.coachmark (and bc0): coachmarks shown one after another, the next
// once the one before was closed to go on.
package app.coachmark

class CoachmarkQueue {

    private val pending = ArrayDeque<Coachmark>()
    private var current: Coachmark? = null
    private val idleActions = mutableListOf<() -> Unit>()

    fun add(coachmark: Coachmark) {
        pending.addLast(coachmark)
    }

    /** Shows the first queued coachmark, unless one of this queue is showing. */
    fun start() {
        if (current?.isShowing == true) return
        val next = pending.removeFirstOrNull() ?: return runIdleActions()
        current = next
        next.onNext = { start() }
        next.show()
    }

    /** Runs the action once no coachmark of this queue is showing or waiting; at once when none is. */
    fun whenIdle(action: () -> Unit) {
        if (current?.isShowing != true && pending.isEmpty()) action() else idleActions.add(action)
    }

    private fun runIdleActions() {
        current = null
        val actions = idleActions.toList()
        idleActions.clear()
        actions.forEach { it() }
    }

    /** Drops the queued coachmarks; the one showing is closed too when asked, without a report. */
    fun dismiss(dismissCurrentCoachmark: Boolean) {
        pending.clear()
        if (dismissCurrentCoachmark) {
            current?.dismiss()
        }
        current = null
    }
}
