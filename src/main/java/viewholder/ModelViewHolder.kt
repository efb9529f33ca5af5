package viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * A list item holder that inflates its layout into the list without attaching it; RecyclerView
 * adds the item view itself.
 */
abstract class ModelViewHolder(parentView: ViewGroup, @LayoutRes layoutId: Int) :
    ItemViewHolder(LayoutInflater.from(parentView.context).inflate(layoutId, parentView, false))
