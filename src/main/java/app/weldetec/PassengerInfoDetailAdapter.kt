/*
 * Shows a fixed list of detail rows, creating a view holder for each row and binding it by passing
 * the model at that position to bindModel.
 */
package app.weldetec

import android.view.ViewGroup
import app.cards.DelegateAdapter

class PassengerInfoDetailAdapter(
    val items: List<PassengerInfoDetailItemModel>,
) : DelegateAdapter<PassengerInfoDetailViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PassengerInfoDetailViewHolder(parent)

    override fun onBindViewHolder(holder: PassengerInfoDetailViewHolder, position: Int) {
        holder.bindModel(items[position])
    }

    override fun getItemCount() = items.size
}
