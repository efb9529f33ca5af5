/*
 * Holds a mutable list of ObnoLioItemModel chips for a recycler adapter, and offers operations
 * that reshape that list and move the selection flag between items. Bulk edits first capture the
 * selected item, then rebuild the list, then call reselectAfterChange to set the flag on the
 * matching new item. Position 0 is handled specially: addPassengerContacts keeps it, and a
 * selected TYPE_NEW item is restored there. Each mutating method ends with a change notification,
 * so bound ObnoLioViewHolder2 rows redraw from each model's selected flag.
 */
package obnolio

import android.view.View
import android.view.ViewGroup
import api.dto.MemberContact as ApiMemberContact
import recycler.BaseRecyclerAdapter
import app.model3.MemberContact
import app.model3.PgsMember

/**
 * contacts is public and mutable, so code that edits it directly bypasses the notifications sent
 * by the methods below.
 */
class ObnoLioAdapter(
    val contacts: ArrayList<ObnoLioItemModel> = ArrayList(),
    private val measureItems: Boolean = false,
    private val onItemClick: (ObnoLioItemModel) -> Unit
) : BaseRecyclerAdapter<ObnoLioViewHolder2>() {


    override fun getItemCount(): Int = contacts.size

    override fun onBindViewHolder(holder: ObnoLioViewHolder2, position: Int) {
        holder.bindModel(contacts[position])
        // With measureItems set, each bound row is fixed to its natural size.
        if(measureItems) measureView(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ObnoLioViewHolder2 = ObnoLioViewHolder2(parent, onItemClick)


    /**
     * Returns a new list that holds only passenger and member items, in their existing order, and
     * leaves out TYPE_NEW entries.
     */
    fun getItems(): ArrayList<ObnoLioItemModel> = contacts.filterTo(ArrayList()) { it.type == ObnoLioItemModel.TYPE_PASSENGER || it.type == ObnoLioItemModel.TYPE_MEMBER }
    fun findSelectedContact(): ObnoLioItemModel? = contacts.find(ObnoLioItemModel::selected)

    fun measureView(itemView: View) {
        // UNSPECIFIED in both directions lets the row report its wrap-content size, and the next
        // line fixes that size into its layout params.
        itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        itemView.layoutParams = ViewGroup.LayoutParams(itemView.measuredWidth, itemView.measuredHeight)
    }

    fun deselectAll() {
        contacts.forEach { it.selected = false }
        notifyDataSetChanged()
    }

    /**
     * The comparison uses equals, so any item equal in value to the first also counts as first.
     */
    private fun isNotFirstContact(item: ObnoLioItemModel) = item != contacts.getOrNull(0)

    fun addPassengerContacts(passengerInfoSmartContacts: ArrayList<ObnoLioItemModel>): Boolean  {
        // For example, [new, passenger, M1, M2] shrinks to [new]; with the input [X, Y] it then
        // becomes [new, X, Y].
        contacts.removeAll(this::isNotFirstContact)
        // Returns false when the input is empty, because addAll then leaves the list unchanged.
        val result = contacts.addAll(passengerInfoSmartContacts)
        notifyDataSetChanged()
        return result
    }

    fun replaceContacts(contacts: ArrayList<ObnoLioItemModel>) {
        this.contacts.clear()
        this.contacts.addAll(contacts)
        notifyDataSetChanged()
    }

    fun replaceSelectedContact(member: PgsMember) {
        // Only the first passenger item is replaced; if there is none, the call does nothing.
        val newItem = contacts.indexOfFirst { it.type == ObnoLioItemModel.TYPE_PASSENGER }
        if(newItem != -1) {
            // The selection is captured before the swap because the replacement item is created
            // unselected.
            val selectedContact = findSelectedContact()
            contacts[newItem] = ObnoLioItemModel(member = member)
            reselectAfterChange(selectedContact)
            notifyItemChanged(newItem)
        }
    }

    fun setMemberContacts(memberContacts: List<ApiMemberContact>) {
        val selectedContact = findSelectedContact()
        // This drops every member item, including a selected one, which is why the selection was
        // captured above.
        contacts.removeAll(this::isMemberContact)
        contacts.addAll(memberContacts.map { ObnoLioItemModel(memberContact = MemberContact(it))})

        // Items are matched by seqId, so a reloaded contact with the same seqId gets the flag
        // back; if that contact is gone, this call selects nothing.
        reselectAfterChange(selectedContact)
        notifyDataSetChanged()
    }

    private fun isMemberContact(item: ObnoLioItemModel): Boolean {
        return item.type == ObnoLioItemModel.TYPE_MEMBER
    }

    // Restores the selection on the item that corresponds to the previously selected one
    fun reselectAfterChange(selected: ObnoLioItemModel?) {
        // This method only sets flags and never clears them; a null argument does nothing.
        if (selected != null) {
            when (selected.type) {
                ObnoLioItemModel.TYPE_MEMBER -> {
                    val newContact =
                        contacts.firstOrNull() { it.memberContact?.seqId == selected.memberContact?.seqId }
                    if (newContact != null) {
                        newContact.selected = true
                    }
                }

                ObnoLioItemModel.TYPE_PASSENGER -> {
                    // A selected passenger item is restored on whatever item sits at index 1, not
                    // on the item that was selected before.
                    val newMember = contacts.getOrNull(1)
                    if (newMember != null) {
                        newMember.selected = true
                    }
                }

                ObnoLioItemModel.TYPE_NEW -> {
                    // A selected new-person entry is restored on the first item.
                    contacts.firstOrNull()?.selected = true
                }
            }
        }
    }

    fun selectByName(name: String, surname: String): Int {
        // Name and surname are both matched case-insensitively, and the first match wins.
        val newIndex = contacts.indexOfFirst { it.name.equals(name, true) && it.surname.equals(surname, true)  }

        return if(newIndex != -1) {
            selectItem(contacts[newIndex])
            newIndex
        } else {
            // When nothing matches, the selection is cleared and 0 is returned instead of -1.
            deselectAll()
            0
        }

    }

    fun selectBySeqId(seqId: Long?): ObnoLioItemModel? {
        // A null seqId matches the first item that has no member contact or has no seqId.
        val selectedItem = contacts.find { it.memberContact?.seqId == seqId }
        return if (selectedItem != null) {
            selectItem(selectedItem)
            selectedItem
        } else {
            null
        }
    }

    fun selectItem(model: ObnoLioItemModel) {
        // indexOf uses value equality; a model not in the list gives -1, and then every item ends
        // up deselected.
        val itemIndex = contacts.indexOf(model)
        contacts.forEachIndexed { index, memberContactItemModel -> memberContactItemModel.selected = index == itemIndex }
        notifyDataSetChanged()
    }

    fun updateMemberContact(memberContact: MemberContact?) {
            // The item is looked up by seqId; an unknown contact is ignored.
            val index = contacts.find { it.memberContact?.seqId == memberContact?.seqId }
            if(index != null) {
                index.updateFromMemberContact(memberContact = memberContact)
                notifyItemChanged(contacts.indexOf(index))
            }
        }

    // Inserts right after the passenger item, otherwise appends to the end
    fun addContact(obnoLio: ObnoLioItemModel): Int {
        val memberIndex = contacts.indexOfFirst { it.type == ObnoLioItemModel.TYPE_PASSENGER }
        // With [new, passenger, M1], the item goes to index 2; with [new, passenger] or no
        // passenger at all, it is appended.
        val index = if (memberIndex == -1 || memberIndex == contacts.lastIndex) {
            contacts.add(obnoLio)
            contacts.lastIndex
        } else {
            val index = memberIndex + 1
            contacts.add(index, obnoLio)
            index
        }
        notifyItemInserted(index)
        return index
    }
}
