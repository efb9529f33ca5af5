/*
 * Button states a meal item can show, each carrying its callback: addable when enabled, added with
 * a count and maximum, or changeable.
 */
package app.flight

sealed interface ButtonModel {
    data class AddButton(
            val isEnabled: Boolean,
            val onClick: (MealItemModel.ItemUIModel) -> Unit
    ) : ButtonModel

    data class AddedButton(
            val count: Int,
            val maxCount: Int,
            val onCountChange: (MealItemModel.ItemUIModel, Int) -> Unit
    ) : ButtonModel


    @JvmInline
    value class ChangeButton(val onClick: (MealItemModel.ItemUIModel) -> Unit) : ButtonModel
}
