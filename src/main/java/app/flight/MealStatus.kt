package app.flight

/**
 * The meal state of one segment: nothing chosen, meals chosen, or a required meal still missing.
 */
enum class MealStatus {
    NONE,
    SELECTED,
    MISSING_REQUIRED
}
