/*
 * Backs the club registration screen with four LiveData streams: the register button state, the
 * registration result, a related-contact message and the eligible contact list.
 * setAvailabilityResponse stores the availability data and rebuilds the contact list at once.
 * Registration requests are sent with tags over the event bus; the handler sends the logged-in
 * user's reply to the first three streams and any other reply to the matching contact row.
 */
package app.jalmerix

import analytics2.AnalyticsTracker
import analytics3.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import animation.enqueueWithTag
import api.dto.RegisterJalmeRixRequest
import api.dto.RegisterJalmeRixResponse
import app.base.dialog.BaseDialogPresenter
import app.date.DateWrapper
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import app.model3.RegisterJalmeRixResponse as RegisterJalmeRixResponseModel
import app.model3.JalmeRixAvailabilityResponse
import app.model3.TranslatableString
import app.network3.RetrofitProvider
import app.network3.TypedTag
import app.session.SessionManager2
import app.util4.orFalse
import com.lorberix.mea.pegasus.api.MemberAdvantageApi
import java.util.Calendar
import mvp2.BackNavigationWarningHost
import jalmerix.ui.JalmeRixContactItemUIModel
import jalmerix.ui.JalmeRixStatusUIModel

class JalmeRixViewModel : BaseDialogPresenter<BackNavigationWarningHost>() {

    private val registrationStatus = MutableLiveData<Boolean>()

    private val registrationResult = MutableLiveData<JalmeRixStatusUIModel>()

    private val relatedContact = MutableLiveData<TranslatableString>()

    private val contacts = MutableLiveData<List<JalmeRixContactItemUIModel>>()

    /**
     * Reading this before setAvailabilityResponse throws UninitializedPropertyAccessException, so
     * loadAvailableContacts must not run first.
     */
    lateinit var availabilityResponse: JalmeRixAvailabilityResponse

    /**
     * A null memberId registers the logged-in member; only replies with this exact tag update
     * status, result and message.
     */
    fun registerLoginUser() {
        RetrofitProvider.getApi(MemberAdvantageApi::class)
            .registerJalmeRix(
                RegisterJalmeRixRequest(
                    memberId = null
                )
            ).enqueueWithTag(
                getEventBus(),
                "REQUEST_TAG_REGISTER_STUDENT_CLUB_LOGIN_USER"
            )
    }

    /**
     * Replies to this tag fall into the handler's else branch, which matches them to a contact row
     * by memberId.
     */
    fun registerRelatedContact(memberId: String) {
        RetrofitProvider.getApi(MemberAdvantageApi::class)
            .registerJalmeRix(
                RegisterJalmeRixRequest(
                    memberId = memberId
                )
            ).enqueueWithTag(
                getEventBus(),
                "REQUEST_TAG_REGISTER_STUDENT_CLUB_RELATED_CONTACT"
            )
    }

    @Subscribe
    fun onRegisterJalmeRixResponse(response: TypedTag<RegisterJalmeRixResponse>) {
        when (response.tag) {
            "REQUEST_TAG_REGISTER_STUDENT_CLUB_LOGIN_USER" -> {
                updateRegistrationStatus(response.type)
                updateRegistrationResult(response.type)
                updateRelatedContact(response.type)
            }
            else -> {
                updateContactResponse(response.type)
            }
        }
    }

    private fun updateRelatedContact(response: RegisterJalmeRixResponse) {
        // Posts null when the response has no evaluation message.
        relatedContact.setValue(response.evaluationMessage?.let(::TranslatableString))
    }

    private fun updateRegistrationStatus(response: RegisterJalmeRixResponse) {
        registrationStatus.setValue(response.keepRegisterButton.orFalse())
    }

    private fun updateRegistrationResult(response: RegisterJalmeRixResponse) {
        // If the register button stays, the result is an error item from registerMessage, or null
        // without one; otherwise fromResponse chooses the status, and warning kinds are also
        // tracked as an Error event with their localized text or an empty string.
        if (response.keepRegisterButton.orFalse()) {
            registrationResult.setValue(response.registerMessage?.let {
                JalmeRixStatusUIModel.ErrorStatusItem(TranslatableString(it))
            })
        } else {
            val statusUIModel =
                JalmeRixStatusUIModel.fromResponse(RegisterJalmeRixResponseModel(response))
            if (statusUIModel is JalmeRixStatusUIModel.BaseWarningStatusItem) {
                AnalyticsTracker.trackFunctionEvent(
                    "Error",
                    statusUIModel.text?.let { LocalizedStrings.getString(it) }.orEmpty()
                )
            }
            registrationResult.setValue(statusUIModel)
        }
    }

    private fun updateContactResponse(response: RegisterJalmeRixResponse) {
        // indexOfFirst gives -1 when no row has the replying memberId, and the whole value is null
        // before any contact list is set.
        val contactIndex = contacts.value?.indexOfFirst { contact ->
            contact.jalmeRixMemberInfo.memberId == response.memberId
        }

        // Skip the update when the responding contact is not in the list
        if (contactIndex != null && contactIndex >= 0) {
            // Posts a copied list in which only the matching row gets the new response; other rows
            // are kept as they are.
            contacts.setValue(
                contacts.value?.toMutableList()?.also {
                    it[contactIndex] = it[contactIndex].copy(
                        registerJalmeRixResponse = RegisterJalmeRixResponseModel(response)
                    )
                }
            )
        }
    }

    /**
     * Whole years of age: the year difference, minus one when this year's birthday is still ahead.
     * Example: a year difference of 24, equal months, today's day 10 and birth day 20 give ageDay
     * -10, so the result is 23.
     */
    private fun calculateAge(birthDate: DateWrapper): Int {
        val today = Calendar.getInstance()
        val birthday = birthDate
        val todayYear = today[Calendar.YEAR]
        val birthdayYear: Int = birthday.year
        val ageYear = todayYear - birthdayYear
        val todayMonth = today[Calendar.MONTH]
        val birthdayMonth: Int = birthday.month
        val ageMonth = todayMonth - birthdayMonth
        val todayDay = today[Calendar.DATE]
        val birthdayDay: Int = birthday.day
        val ageDay = todayDay - birthdayDay
        return if (ageMonth < 0 || ageMonth == 0 && ageDay < 0) ageYear - 1 else ageYear
    }

    fun getContacts(): LiveData<List<JalmeRixContactItemUIModel>> {
        return contacts
    }

    fun getRelatedContact(): LiveData<TranslatableString> {
        return relatedContact
    }

    fun getRegistrationStatus(): LiveData<Boolean> {
        return registrationStatus
    }

    fun getRegistrationResult(): LiveData<JalmeRixStatusUIModel> {
        return registrationResult
    }

    fun loadAvailableContacts() {
        // Keeps only related contacts also found in the session profile's contact list; mapNotNull
        // drops the rest, and a null relatedContactList yields a null list.
        val availableContacts = availabilityResponse.relatedContactList?.mapNotNull { member ->
            val contactListInProfile =
                SessionManager2.memberProfile?.memberContactRelationshipList
            val contact = contactListInProfile?.find {
                it.memberId == member.memberId
            }
            if (contact == null) {
                null
            } else {
                // age stays null without a birth date, and missing name parts become empty strings
                // around the space.
                JalmeRixContactItemUIModel(
                    nameSurname = "${contact.name.orEmpty()} ${contact.surname.orEmpty()}",
                    age = contact.birthDate?.let {
                        calculateAge(DateWrapper(it))
                    },
                    jalmeRixMemberInfo = member
                )
            }
        }

        // The logged count is null when no list was built.
        Analytics.logJalmeRixContactDisplayed(availableContacts?.size)

        contacts.setValue(availableContacts)
    }

    /**
     * JvmName is needed because the public lateinit property already generates a JVM setter with
     * this name and signature; each call also rebuilds the contact list.
     */
    @JvmName("putAvailabilityResponse")
    fun setAvailabilityResponse(availabilityResponse: JalmeRixAvailabilityResponse) {
        this.availabilityResponse = availabilityResponse
        loadAvailableContacts()
    }
}
