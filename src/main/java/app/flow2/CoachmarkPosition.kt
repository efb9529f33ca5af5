package app.flow2

/** Which side of the highlighted view a tutorial coach mark sits on. */
enum class CoachmarkPosition {
    TOP,
    BOTTOM,
}
