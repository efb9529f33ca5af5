package app.flex

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorberix.mea.pegasus.ui.ssr.other.flex.FlexFlightCardItemViewHolder
import com.lorberix.mea.pegasus.ui.ssr.other.flex.FlexFlightInformationViewHolder

/**
 * Rows of the flex selection modal, one view type per model class.
 */
class FlexAdapter : ListAdapter<FlexListItemModel, RecyclerView.ViewHolder>(FlexDiffCallback) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is FlexNativeModel -> TYPE_IMAGE
        is FlexFlightCardUIModel -> TYPE_CARD
        is FlexInfoItemModel -> TYPE_INFO
        else -> throw IllegalArgumentException("Invalid view type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_IMAGE -> FlexImageViewHolder(parent)
        TYPE_CARD -> FlexFlightCardItemViewHolder(parent)
        else -> FlexFlightInformationViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // the rows subscribe while they bind (as DelegateAdapter gives them their disposables)
        (holder as? app.cards.DisposingViewHolder)?.releaseDisposables()
        (holder as? app.cards.DisposingViewHolder)?.createDisposables()
        when (val item = getItem(position)) {
            is FlexNativeModel -> (holder as FlexImageViewHolder).bindUiModel(item)
            is FlexFlightCardUIModel -> (holder as FlexFlightCardItemViewHolder).bind(item)
            is FlexInfoItemModel -> (holder as FlexFlightInformationViewHolder).bind(item)
        }
    }

    private object FlexDiffCallback : DiffUtil.ItemCallback<FlexListItemModel>() {
        // A card stays the same row while it shows the same flight's flex.
        override fun areItemsTheSame(oldItem: FlexListItemModel, newItem: FlexListItemModel): Boolean =
            oldItem::class == newItem::class &&
                (oldItem !is FlexFlightCardUIModel || oldItem.flex == (newItem as FlexFlightCardUIModel).flex)

        override fun areContentsTheSame(oldItem: FlexListItemModel, newItem: FlexListItemModel): Boolean =
            oldItem == newItem
    }

    private companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_CARD = 1
        const val TYPE_INFO = 2
    }
}
