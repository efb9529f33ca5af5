package app.di3

import io.reactivex.functions.Predicate

/**
 * Which of AppStateTracker's states an observer wants: the app backgrounded for good, or only
 * just left (before the background delay has run out).
 */
enum class FilterKey(private val state: Int) {
    FILTER_TEMPORARY_BACKGROUND(1),
    FILTER_BACKGROUND(2);

    fun asPredicate(): Predicate<Int> = Predicate { it == state }
}
