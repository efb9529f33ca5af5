/*
 * Turns a stored passenger count and a create-PNR response into the ordered list of forms shown on
 * the passenger screen: adults first, then soldiers, then children, then infants, then one contact
 * form. A single running index crosses all four groups and picks the matching passenger summary
 * from the response by position, so the response must hold at least as many summaries as the
 * counts add up to. Only the form at index 0 can carry the lead and passport flags. Contact
 * pickers come from buildContactForms, which reads the member data held in SessionManager2. Labels
 * and age hints come from localized strings through getFormLabel and getAgeText.
 */
package passengerinfo

import app.contact.ContactInfoItemDetailModel
import app.contact.FormType
import app.contact.PassengerInfoItem
import app.contact.PassengerInfoItemDetailModel
import app.localization.LocalizedStrings
import app.model3.CreateEasyPnrResponse
import app.model3.PassengerCount
import app.model3.PassengerGender
import app.session.SessionManager2
import com.renbefen.pegasus.R
import obnolio.ObnoLioItemModel
import ticketinfo.presenter.TicketInfoStore

object PassengerFormBuilder {

    /**
     * The passengerCount default is read from TicketInfoStore on each call, so a caller that
     * passes nothing gets the fare options stored at that moment. Example: 2 adults, 1 soldier, 1
     * child and 0 infants give adult forms at indices 0 and 1, a soldier at 2, a child at 3 and
     * the contact form at 4, with group labels numbered 1, 2, 1 and 1.
     */
    fun buildPassengerForms(
        response: CreateEasyPnrResponse,
        passengerCount: PassengerCount = TicketInfoStore.instance.load().fareOptions.passengerCount
    ): ArrayList<PassengerInfoItem> {
        val list = ArrayList<PassengerInfoItem>()
        // Serves as both the form index and the position in response.passengerSummaryList. It ends
        // equal to the passenger total, and the contact form takes that value as its index.
        var currentIndex = 0

        val adultLimit = passengerCount.adultCount
        for (i in 0 until adultLimit) {
            // get throws IndexOutOfBoundsException when the response holds fewer summaries than
            // the counts need, and a null id is replaced by an empty string.
            var passengerId = response.passengerSummaryList.get(currentIndex).id
            if (passengerId == null) {
                passengerId = ""
            }

            val type = FormType.ADULT
            val formLabel = getFormLabel(type, i)
            val ageText = getAgeText(type)

            // Only the very first form can be representative, and only while the session has a
            // member profile.
            val isRepresentative = currentIndex == 0 && SessionManager2.instance.hasMemberProfile()

            val isLead = currentIndex == 0
            // Lead and passport flags go to index 0 alone, so whenever there is at least one
            // adult, the first adult holds them.
            val hasPassportEnabled = currentIndex == 0
            val apisNeeded = response.apisNeeded

            var contactList: ArrayList<ObnoLioItemModel>? = null
            // Without a member profile smartContacts stays null. With one, the first passenger's
            // picker preselects the member-settings entry, and later adults preselect the leading
            // entry instead.
            if (SessionManager2.instance.hasMemberProfile()) {
                contactList = buildContactForms(
                    currentIndex != 0,
                    currentIndex == 0
                )
            }

            // Member details are passed as passportInfo on adult forms only; the other groups
            // leave it out.
            val memberDetails =
                SessionManager2.instance.memberDetails
            val checkHesCode = response.checkHesCode

            list.add(
                PassengerInfoItemDetailModel(
                    index = currentIndex,
                    title = formLabel,
                    formType = type,
                    indexInGroup = i,
                    isLead = isLead,
                    isRepresentative = isRepresentative,
                    hasPassportEnabled = hasPassportEnabled,
                    subtitle = ageText,
                    passengerId = passengerId,
                    apisNeeded = apisNeeded,
                    smartContacts = contactList,
                    passportInfo = memberDetails,
                    checkHesCode = checkHesCode
                )
            )
            currentIndex++
        }

        val soldierLimit = passengerCount.soldierCount
        for (j in 0 until soldierLimit) {
            var passengerId2 = response.passengerSummaryList.get(currentIndex).id
            if (passengerId2 == null) {
                passengerId2 = ""
            }

            val type = FormType.SOLDIER
            val formLabel2 = getFormLabel(type, j)

            // Index 0 is reached here only when there are no adults, which makes the first soldier
            // the lead. Unlike the adult case, being representative here does not depend on the
            // member profile.
            val isLead2 = currentIndex == 0
            val hasPassport2 = currentIndex == 0
            val isRepresentative2 = currentIndex == 0
            val apisNeeded2 = response.apisNeeded

            var contactList2: ArrayList<ObnoLioItemModel>? = null
            if (SessionManager2.instance.hasMemberProfile()) {
                contactList2 = buildContactForms(
                    currentIndex != 0,
                    currentIndex == 0
                )
            }
            val checkHesCode2 = response.checkHesCode

            list.add(
                PassengerInfoItemDetailModel(
                    index = currentIndex,
                    title = formLabel2,
                    formType = type,
                    indexInGroup = j,
                    isLead = isLead2,
                    isRepresentative = isRepresentative2,
                    hasPassportEnabled = hasPassport2,
                    passengerId = passengerId2,
                    apisNeeded = apisNeeded2,
                    smartContacts = contactList2,
                    checkHesCode = checkHesCode2
                )
            )
            currentIndex++
        }

        val childLimit = passengerCount.childCount
        for (k in 0 until childLimit) {
            var passengerId3 = response.passengerSummaryList.get(currentIndex).id
            if (passengerId3 == null) {
                passengerId3 = ""
            }

            val type = FormType.CHILD
            val formLabel3 = getFormLabel(type, k)
            val ageText3 = getAgeText(type)
            // Child and infant forms get a fixed gender value and no lead, representative or
            // passport flags.
            val genderC = PassengerGender("C")
            val apisNeeded3 = response.apisNeeded

            var contactList3: ArrayList<ObnoLioItemModel>? = null
            if (SessionManager2.instance.hasMemberProfile()) {
                // Child and infant pickers always preselect the leading entry and never the
                // member-settings entry.
                contactList3 = buildContactForms(true)
            }
            val checkHesCode3 = response.checkHesCode

            list.add(
                PassengerInfoItemDetailModel(
                    index = currentIndex,
                    title = formLabel3,
                    formType = type,
                    indexInGroup = k,
                    subtitle = ageText3,
                    passengerId = passengerId3,
                    gender = genderC,
                    apisNeeded = apisNeeded3,
                    smartContacts = contactList3,
                    checkHesCode = checkHesCode3
                )
            )
            currentIndex++
        }

        val infantLimit = passengerCount.infantCount
        for (l in 0 until infantLimit) {
            var passengerId4 = response.passengerSummaryList.get(currentIndex).id
            if (passengerId4 == null) {
                passengerId4 = ""
            }

            val type = FormType.INFANT
            val formLabel4 = getFormLabel(type, l)
            val ageText4 = getAgeText(type)
            val genderI = PassengerGender("I")
            val apisNeeded4 = response.apisNeeded

            var contactList4: ArrayList<ObnoLioItemModel>? = null
            if (SessionManager2.instance.hasMemberProfile()) {
                contactList4 = buildContactForms(true)
            }
            val checkHesCode4 = response.checkHesCode

            list.add(
                PassengerInfoItemDetailModel(
                    index = currentIndex,
                    title = formLabel4,
                    formType = type,
                    indexInGroup = l,
                    subtitle = ageText4,
                    passengerId = passengerId4,
                    gender = genderI,
                    apisNeeded = apisNeeded4,
                    smartContacts = contactList4,
                    checkHesCode = checkHesCode4
                )
            )
            currentIndex++
        }

        // One contact form always ends the list, even when every count is zero.
        val contactForm = FormType.CONTACT
        val contactTitle = getFormLabel(contactForm)
        // Built whether or not hasMemberProfile is true, with the leading entry preselected.
        val contactForms = buildContactForms(true)
        val contactCheckHesCode = response.checkHesCode

        list.add(
            ContactInfoItemDetailModel(
                index = currentIndex,
                title = contactTitle,
                formType = contactForm,
                smartContacts = contactForms,
                checkHesCode = contactCheckHesCode
            )
        )

        return list
    }

    /**
     * Builds the picker entries in this order: a leading entry made from the selection flag alone,
     * then one for memberSettings when it is present, then one for each contact of the member
     * profile. The two flags set the selection of the first two entries only, and contact entries
     * keep their default selection.
     */
    fun buildContactForms(
        selectAddNewContact: Boolean = false,
        selectFirstContact: Boolean = false
    ): ArrayList<ObnoLioItemModel> {
        val list = ArrayList<ObnoLioItemModel>()
        list.add(
            ObnoLioItemModel(
                selected = selectAddNewContact
            )
        )

        val memberSettings =
            SessionManager2.instance.memberSettings
        if (memberSettings != null) {
            val contactModel =
                ObnoLioItemModel(memberSettings)
            contactModel.selected = selectFirstContact
            list.add(contactModel)
        }

        val memberProfile =
            SessionManager2.instance.memberProfile
        if (memberProfile != null) {
            val contactList = memberProfile.memberContactList
            // Contacts are added only when the list is an ArrayList; a null list or any other List
            // type adds nothing.
            if (contactList is ArrayList) {
                val mappedList = contactList.map { contact ->
                    ObnoLioItemModel(
                        contact
                    )
                }
                list.addAll(mappedList)
            }
        }
        return list
    }

    /**
     * Returns the localized age hint for adult, child and infant forms, and the literal "EMPTY"
     * for any other type, such as soldier or contact.
     */
    fun getAgeText(formType: FormType): String {
        if (formType == FormType.ADULT) {
            return LocalizedStrings.getString(
                R.string.passengerInformation_adultPassenger_age_text
            )
        }
        if (formType == FormType.CHILD) {
            return LocalizedStrings.getString(
                R.string.passengerInformation_childPassenger_age_text
            )
        }
        if (formType != FormType.INFANT) {
            return "EMPTY"
        }
        return LocalizedStrings.getString(
            R.string.passengerInformation_infantPassenger_age_text
        )
    }

    /**
     * Group labels show indexInGroup plus one, so the first form of a group reads as number 1. The
     * contact title takes no number and ignores indexInGroup. Because the when is an expression,
     * each FormType value needs a branch here.
     */
    fun getFormLabel(
        formType: FormType,
        indexInGroup: Int = 0
    ): String {
        return when (formType) {
            FormType.ADULT -> LocalizedStrings.getString(
                R.string.passengerInformation_adultPassenger_label,
                (indexInGroup + 1).toString()
            )
            FormType.CHILD -> LocalizedStrings.getString(
                R.string.passengerInformation_childPassenger_label,
                (indexInGroup + 1).toString()
            )
            FormType.CONTACT -> LocalizedStrings.getString(
                R.string.passengerInformation_contactForm_title
            )
            FormType.INFANT -> LocalizedStrings.getString(
                R.string.passengerInformation_infantPassenger_label,
                (indexInGroup + 1).toString()
            )
            FormType.SOLDIER -> LocalizedStrings.getString(
                R.string.passengerInformation_soldierPassenger_label,
                (indexInGroup + 1).toString()
            )
        }
    }
}
