/*
 * Events sent from the edit view model to its fragment: show a country on the phone view, or
 * finish returning the entered values.
 */
package com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.membership.membershipeditname

import app.model3.Country

sealed class MembershipInfoEditEvent {
    data class SetPhoneNumberViewCountryCodes(val pgsCountry: Country): MembershipInfoEditEvent()
    data class FinishWithResult(val resultList: ArrayList<String>): MembershipInfoEditEvent()
}
