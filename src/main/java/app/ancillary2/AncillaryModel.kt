package app.ancillary2

import androidx.recyclerview.widget.DiffUtil

/**
 * One section of the other-services list: the state its component (meal, IFE, flex or insurance)
 * is shown in.
 */
data class AncillaryModel(val screen: AncillaryScreen)

/**
 * A section stays the same row while it shows the same component, whatever its state; its
 * contents change with the state.
 */
class AncillaryDiffCallback : DiffUtil.ItemCallback<AncillaryModel>() {
    override fun areItemsTheSame(oldItem: AncillaryModel, newItem: AncillaryModel): Boolean =
        oldItem.screen.componentId() == newItem.screen.componentId()

    override fun areContentsTheSame(oldItem: AncillaryModel, newItem: AncillaryModel): Boolean =
        oldItem == newItem

    private fun AncillaryScreen.componentId(): String = when (this) {
        is AncillaryScreen.FlexScreen -> screenId
        is AncillaryScreen.IfeScreen -> screenId
        is AncillaryScreen.InsuranceScreen -> screenId
        is AncillaryScreen.MealScreen -> screenId
    }
}
