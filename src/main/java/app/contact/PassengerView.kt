/*
 * Contract for a passenger form view. It fills and clears smart contact suggestions, applies a
 * logged-in member's data, sets the balance and country, and reports its title, subtitle, SMS
 * receivers and validity. It can also be reset or refreshed.
 */
package app.contact

import android.view.View
import api.dto.PhoneNumber
import app.model3.Country
import app.model3.FareAmount
import app.model3.MemberContactNumber
import app.model3.MemberPassport
import app.model3.PgsMember
import app.session.SessionManager
import obnolio.ObnoLioItemModel

interface PassengerView {
    fun setSmartContacts(smartContacts: ArrayList<ObnoLioItemModel>)
    fun addContact(contact: ObnoLioItemModel)
    fun clearContacts()
    /**
     * Each default argument is read from the SessionManager instance at call time. A bare
     * applyLoginUser() therefore uses the member settings, contact number and details current at
     * that moment.
     */
    fun applyLoginUser(member: PgsMember? = SessionManager.instance.memberSettings, memberContactNumber: MemberContactNumber? = SessionManager.instance.memberContact, passportInfo: MemberPassport? = SessionManager.instance.memberDetails)
    fun setBalance(money: FareAmount)
    fun setCountry2(country: Country)
    fun getViewToScroll(): View?
    fun getCurrentTitle(): String
    fun getCurrentSubtitle(): String?
    fun validate(showError: Boolean): Boolean
    fun getSmsReceiverList(): List<PhoneNumber>?
    fun setAddEnabled(add: Boolean)
    fun reset()
    fun refresh()
}
