/*
 * View contract shared by booking screens for showing passenger info, selection, empty and refresh
 * states, seat information dialogs, contact updates and contact lists.
 */
package app.contact

import api.dto.MemberContact
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import obnolio.ObnoLioItemModel

interface BookingBaseView {
    fun showModel(model: PassengerInfoItem)
    fun selectIndex(index: Int)
    fun showEmpty()
    fun refresh()
    fun setChecked(checked: Boolean)
    fun showSeatModel(model: InformationDialogUiModel?)
    fun updateItem(model: MemberContact?, add: Boolean)
    fun clearSelection()
    fun showContacts(contacts: ArrayList<ObnoLioItemModel>?, title: String?)

}
