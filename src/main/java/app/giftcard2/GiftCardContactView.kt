/*
 * View contract for the contact step: it receives the model and picked countries or contacts, and
 * reports input validity.
 */
package app.giftcard2

import app.model3.Country as PGSCountry
import app.model3.MemberContact as PGSMemberContact
import mvp2.BackNavigationWarningHost

interface GiftCardContactView: BackNavigationWarningHost {
    fun showContactModel(contactModel: GiftCardContactModel)
    fun setCountryCodeFrom(searchItem: PGSCountry)
    fun setMemberContact(searchItem: PGSMemberContact)
    fun setCountryCodeTo(searchItem: PGSCountry)

    fun hasValidInput(): Boolean
}
