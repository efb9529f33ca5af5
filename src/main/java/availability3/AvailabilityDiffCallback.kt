package availability3

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they are equal, and their contents are the same in that case too.
 */
class AvailabilityDiffCallback : DiffUtil.ItemCallback<AvailabilityItem>() {
    override fun areItemsTheSame(oldItem: AvailabilityItem, newItem: AvailabilityItem): Boolean = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: AvailabilityItem, newItem: AvailabilityItem): Boolean = oldItem == newItem
}
