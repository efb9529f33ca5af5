package app.meal.list

/**
 * The row kinds of the meal list; the ordinal is the adapter's view type.
 */
enum class ItemType {
    HEADER,
    MEAL,
}
