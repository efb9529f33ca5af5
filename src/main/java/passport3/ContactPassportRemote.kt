/*
 * Reads and edits the passport of one saved contact, picked out by the sequence id given at
 * construction. loadRemote fetches the contact list asynchronously, writes it into the session's
 * member profile and posts a PassportUpdateEvent tagged with the caller id. The query methods then
 * read that session copy through findContactPassport, so they return null or false until the list
 * holds a contact with a matching sequence id. Create, update and delete build a MemberApi call
 * and return it unsent, for the caller to run.
 */
package passport3

import api.dto.CreateMemberPassportRequest
import api.dto.DeleteMemberPassportRequest
import api.dto.GetApisTypeListResponse
import api.dto.GetMemberContactsResponse
import api.dto.UpdateMemberPassportRequest
import app.checkin.passport.PassengerFormData
import app.date.DateWrapper
import bus.EventBus
import app.model3.MemberContact
import app.network3.ErrorHandlingCallback
import app.network3.RetrofitProvider
import app.passport.PassportFormMapper
import app.session.SessionManager2
import com.lorberix.mea.pegasus.api.MemberApi
import retrofit2.Call
import retrofit2.Response

class ContactPassportRemote(private val seqId: Long) : PassportSource {

    /**
     * Returns at once; the outcome arrives later as a PassportUpdateEvent posted under callerId.
     */
    override fun loadRemote(callerId: Int) {
        RetrofitProvider.getApi(MemberApi::class)
                .getMemberContacts()
                .enqueue(ContactsCallback(callerId))
    }

    override fun hasPassport(): Boolean {
        // True only when a contact with this sequence id exists in the session and has passport
        // info.
        return findContactPassport()?.passportInfo != null
    }

    override fun getPassportNumber(): String? {
        return findContactPassport()?.getFullName()
    }

    override fun mapToFormModel(apisTypeListResponse: GetApisTypeListResponse?): PassengerFormData? {
        return PassportFormMapper.createPassportModel(findContactPassport()?.passportInfo, apisTypeListResponse)
    }

    override fun createPassport(passportFormModel: PassengerFormData): Call<Void> {
        val api = RetrofitProvider.getApi(MemberApi::class)
        // First name and surname come from the stored contact and replace what the form holds; if
        // no contact matches, null is passed to both setters.
        passportFormModel.setFirstName(findContactPassport()?.name)
        passportFormModel.setSurname(findContactPassport()?.surname)
        // The contact's sequence id goes into the passenger info, where the profile source passes
        // null.
        val info = passportFormModel.createPassengerInfo(seqId)
        // Passes true for the flag where ProfilePassportRemote passes false.
        return api.createMemberPassport(CreateMemberPassportRequest(info, true))
    }

    override fun updatePassport(passportFormModel: PassengerFormData): Call<Void> {
        val api = RetrofitProvider.getApi(MemberApi::class)
        passportFormModel.setFirstName(findContactPassport()?.name)
        passportFormModel.setSurname(findContactPassport()?.surname)
        val info = PassportFormMapper.toPassportRequest(passportFormModel, seqId)
        return api.updateMemberPassport(UpdateMemberPassportRequest(info, true))
    }

    override fun deletePassport(): Call<Void> {
        val api = RetrofitProvider.getApi(MemberApi::class)
        // Deletes by sequence id alone, with a null document number.
        return api.deleteMemberPassport(DeleteMemberPassportRequest(null, seqId))
    }

    override fun getPassportDetails(): DateWrapper? {
        return findContactPassport()?.passportInfo?.documentExpireDate
    }

    // Looks up the contact with this sequence id in the stored member profile
    fun findContactPassport(): MemberContact? {
        // If several contacts share the id, the first in list order is returned.
        return SessionManager2.memberProfile?.memberContactList?.firstOrNull { it.seqId == seqId }
    }

    private class ContactsCallback(private val requestId: Int) : ErrorHandlingCallback<GetMemberContactsResponse>(requestId, false) {
        override fun onSuccess(call: Call<GetMemberContactsResponse>, response: Response<GetMemberContactsResponse>) {
            response.body()?.let { body ->
                SessionManager2.updateMemberProfile {
                    // Only the contact list is reassigned inside the update; a null list in the
                    // response leaves a null list in the session, so hasPassport then returns
                    // false.
                    this.memberContactList = body.memberContactList?.map { contact -> MemberContact(contact) }
                }
                // Success is posted only when the response has a body; a null body falls through
                // to the false event.
                EventBus.getInstance().post(PassportUpdateEvent(true), requestId)
            } ?: EventBus.getInstance().post(PassportUpdateEvent(false), requestId)
        }

        override fun onFailure(call: Call<GetMemberContactsResponse>, throwable: Throwable) {
            super.onFailure(call, throwable)
            // Posted after the inherited failure handling, so whoever waits on requestId still
            // gets an event.
            EventBus.getInstance().post(PassportUpdateEvent(false), requestId)
        }
    }
}
