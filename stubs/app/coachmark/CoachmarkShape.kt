// Stands in for the coachmark library's highlight shape (no registry serves the library), which the
// original build renamed into package app.coachmark.
package app.coachmark

enum class CoachmarkShape {
    ROUNDED_RECTANGLE
}
