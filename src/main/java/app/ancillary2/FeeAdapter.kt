/*
 * Shows a list of ancillary models, picking a holder by each item's screen subtype.
 * getItemViewType maps the subtype to a FeeVH constant, createItemViewHolder turns that constant
 * into a holder, and onBindViewHolder checks the subtype again to call the matching bind method
 * with the click callback. Meal uses a Compose frame holder; IFE, flex and insurance share
 * OtherSsrComponentViewHolder but use different bind methods. The three when-blocks must stay in
 * step.
 */
package app.ancillary2

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import ui.singlecompose.ComposeFrameViewHolder

class FeeAdapter(
    private val onClickToComponent: (String, Boolean) -> Unit
) : DiffListAdapter<AncillaryModel, BindingViewHolder<*>>(AncillaryDiffCallback()) {

    /**
     * Only values from getItemViewType should arrive here; any other viewType throws.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            FeeVH.MEAL -> ComposeFrameViewHolder(parent)
            FeeVH.IFE -> OtherSsrComponentViewHolder(parent)
            FeeVH.FLEX -> OtherSsrComponentViewHolder(parent)
            FeeVH.INSURANCE -> OtherSsrComponentViewHolder(parent)
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val item = get(position)
        // The safe casts leave a holder of an unexpected class unbound instead of throwing.
        when (val screen = item.screen) {
            is AncillaryScreen.MealScreen -> (holder as? ComposeFrameViewHolder)?.bind(screen, onClickToComponent)
            is AncillaryScreen.IfeScreen -> (holder as? OtherSsrComponentViewHolder)?.bindSecondModel(screen, onClickToComponent)
            is AncillaryScreen.FlexScreen -> (holder as? OtherSsrComponentViewHolder)?.bindFirstModel(screen, onClickToComponent)
            is AncillaryScreen.InsuranceScreen -> (holder as? OtherSsrComponentViewHolder)?.bindThirdModel(screen, onClickToComponent)
        }
    }

    /**
     * Forwards the list unchanged to submitList, where AncillaryDiffCallback compares it with the
     * current items.
     */
    fun submitModes(modeList: List<AncillaryModel>) {
        submitList(modeList)
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so adding an AncillaryScreen subtype stops compilation
        // here until it gets a view type.
        return when (get(position).screen) {
            is AncillaryScreen.MealScreen -> FeeVH.MEAL
            is AncillaryScreen.IfeScreen -> FeeVH.IFE
            is AncillaryScreen.FlexScreen -> FeeVH.FLEX
            is AncillaryScreen.InsuranceScreen -> FeeVH.INSURANCE
        }
    }
}

/**
 * The view type constants are private to this file and must be distinct, since
 * createItemViewHolder tells the types apart only by these values.
 */
private object FeeVH {
    const val MEAL = 0
    const val IFE = 1
    const val FLEX = 2
    const val INSURANCE = 3
}
