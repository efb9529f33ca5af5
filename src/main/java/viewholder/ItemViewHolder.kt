package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list item holder over a view its subclass has already made.
 */
abstract class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
