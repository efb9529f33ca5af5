// Stands in for the coachmark library's dismiss listener (no registry serves the library), which the
// original build renamed into package app.coachmark (and bc0). onNext: the coachmark was closed to go
// on; onSkip: it was closed by a touch outside it; onDismiss, a close the app reports itself, counts
// as a skip.
package app.coachmark

interface TooltipDismissListener {
    fun onNext(id: String)

    fun onSkip(id: String)

    fun onDismiss(id: String) = onSkip(id)
}
