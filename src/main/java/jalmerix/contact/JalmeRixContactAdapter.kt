/*
 * Feeds contact UI models into a recycler list. Each row gets a view holder carrying the join
 * callback, and binding hands that row's model to the holder. Diffing matches rows by member id
 * and redraws a row only when its model is not equal to the old one.
 */
package jalmerix.contact

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.DiffListAdapter
import jalmerix.ui.JalmeRixContactItemUIModel

class JalmeRixContactAdapter(
        val onJoinButtonClicked: (memberId: String) -> Unit
) : DiffListAdapter<JalmeRixContactItemUIModel, JalmeRixContactViewHolder>(JalmeRixContactDiffCallback()) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): JalmeRixContactViewHolder {
        return JalmeRixContactViewHolder(parent, onJoinButtonClicked)
    }


    override fun onBindViewHolder(viewHolder: JalmeRixContactViewHolder, position: Int) {
        viewHolder.bind(getItem(position))
    }


    class JalmeRixContactDiffCallback : DiffUtil.ItemCallback<JalmeRixContactItemUIModel>() {

        /**
         * Two rows whose member ids are both null count as the same item.
         */
        override fun areItemsTheSame(oldItem: JalmeRixContactItemUIModel, newItem: JalmeRixContactItemUIModel): Boolean =
            oldItem.jalmeRixMemberInfo.memberId == newItem.jalmeRixMemberInfo.memberId

        override fun areContentsTheSame(oldItem: JalmeRixContactItemUIModel, newItem: JalmeRixContactItemUIModel): Boolean = oldItem == newItem

    }
}
