package app.flight

sealed interface ButtonModel {
    data class Add(
            val isEnabled: Boolean,
            val onClick: (MealItemModel.Item) -> Unit
    ) : ButtonModel

    data class Added(
            val count: Int,
            val maxCount: Int,
            val onCountChange: (MealItemModel.Item, Int) -> Unit
    ) : ButtonModel


    /**
     * Wraps a single callback; it is boxed whenever handled as a ButtonModel.
     */
    @JvmInline
    value class Change(val onClick: (MealItemModel.Item) -> Unit) : ButtonModel
}
