/*
 * A meal entry is either a real item or a Placeholder with no data; a real item carries its texts,
 * price, button state and image-click callback.
 */
package app.flight

import app.model3.FareAmount
import app.model3.TranslatableString

sealed interface MealItemModel {

    data class ItemUIModel(
            val segmentId: String,
            val code: String,
            val name: TranslatableString,
            val description: TranslatableString,
            val price: FareAmount,
            val isFree: Boolean,
            val buttonModel: ButtonModel,
            val onClickImage: (ItemUIModel) -> Unit
    ) : MealItemModel {
        /**
         * True only while the button is in the added state.
         */
        val isAdded: Boolean get() = buttonModel is ButtonModel.AddedButton
    }

    data object Placeholder : MealItemModel
}
