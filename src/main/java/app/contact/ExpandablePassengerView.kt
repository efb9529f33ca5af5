/*
 * Contract for a collapsible passenger item. It exposes its inner PassengerView and the
 * PassengerInfoItem behind it, manages its title, subtitle, validity, enabled and expanded state,
 * and holds a contact list that can be added to or cleared.
 */
package app.contact

import android.view.View
import obnolio.ObnoLioItemModel

interface ExpandablePassengerView {
    fun getExpandableView(): PassengerView?
    fun getInfoItemModel(): PassengerInfoItem

    fun getViewToScroll(): View
    fun addContact(contact: ObnoLioItemModel)
    fun clearContacts()
    fun validate(showError: Boolean): Boolean
    fun setSubtitle(subtitle: String?)
    fun setTitle(title: String)
    fun setItemEnabled(enabled: Boolean)
    fun setValid(valid: Boolean)
    fun setAddVisible(add: Boolean)
    fun setExpanded(expanded: Boolean, immediate: Boolean = false)
    fun collapse(immediate: Boolean = false)
    fun isShown(): Boolean
    fun showResult(success: Boolean)
}
