/*
 * Shows a fixed list of saved contacts and creates each row with the selection callback. It binds
 * the contact at each position, and the list's size gives the row count.
 */
package ns

import recycler.BaseRecyclerAdapter
import android.view.ViewGroup
import app.model3.MemberContact

class SavedContactAdapter(
    private val contactSelectListener: (MemberContact) -> Unit,
    private val contactList: List<MemberContact>
) : BaseRecyclerAdapter<SavedContactViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedContactViewHolder {
        return SavedContactViewHolder(parent, contactSelectListener)
    }

    override fun onBindViewHolder(holder: SavedContactViewHolder, position: Int) {
        holder.bindContact(contactList[position])
    }

    override fun getItemCount(): Int {
        return contactList.size
    }
}
