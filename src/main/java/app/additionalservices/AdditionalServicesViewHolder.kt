/*
 * Base for the adapter's row holders: it inflates a view binding through BaseViewHolder and
 * requires each subclass to bind an additional services item.
 */
package app.additionalservices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.cards.BaseViewHolder

abstract class AdditionalServicesViewHolder<VB : ViewBinding>(
    parent: ViewGroup, layoutInflater: (
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ) -> VB
) : BaseViewHolder<VB>(parent, layoutInflater) {

    abstract fun bind(uiModel: AdditionalServicesUiModel)
}
