/*
 * Lists passenger selection rows as checkboxes and hands every new holder the same optional change
 * callback. The models are shared with the holders, which write the user's ticks back into them,
 * so the adapter's queries read the current selection.
 */
package app.weldetec

import android.view.ViewGroup
import app.cards.DelegateAdapter
import checkin.PassengerSelectionItemModel

class VelriRoAdapter(
    val uiModelList: List<PassengerSelectionItemModel>,
    private val onItemCheckChange: (() -> Unit)?,
) : DelegateAdapter<VelriRoViewHolder>() {

    /**
     * Returns ids, not names. For each selected row it adds the passenger id and then the infant's
     * id if there is one, and a null id becomes an empty string. Two selected rows, one with an
     * infant, give three entries.
     */
    fun getCheckedPassengerNames(): List<String> {
        return uiModelList.filter { it.selected }.flatMap { model ->
            buildList {
                add(model.passenger.passengerId.orEmpty())
                model.passenger.infantPassenger?.let { add(it.passengerId.orEmpty()) }
            }
        }
    }

    /**
     * Only the selected flag is reset. The full redraw then rebinds each visible row from its
     * model.
     */
    fun clearSelection() {
        uiModelList.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VelriRoViewHolder(parent, onItemCheckChange)

    override fun onBindViewHolder(holder: VelriRoViewHolder, position: Int) {
        holder.bindModel(uiModelList[position])
    }

    override fun getItemCount() = uiModelList.size
}
