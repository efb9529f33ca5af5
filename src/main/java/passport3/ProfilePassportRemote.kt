/*
 * Reads and edits the signed-in member's own passport held in the session's member profile.
 * loadRemote fetches the whole profile asynchronously, replaces the session copy, refreshes an
 * analytics passport expiry attribute and posts a PassportUpdateEvent tagged with the caller id.
 * The query methods read that session copy, so they reflect the last profile stored there. Create,
 * update and delete return an unsent MemberApi call for the caller to run.
 */
package passport3

import api.dto.CreateMemberPassportRequest
import api.dto.DeleteMemberPassportRequest
import api.dto.GetApisTypeListResponse
import api.dto.MemberProfileResponse
import api.dto.UpdateMemberPassportRequest
import app.checkin.passport.PassengerFormData
import app.date.DateWrapper
import bus.EventBus
import insider.InsiderAnalyticsRepository
import app.model3.PgsMemberProfile
import app.network3.ErrorHandlingCallback
import app.network3.RetrofitProvider
import app.passport.PassportFormMapper
import app.session.SessionManager2
import com.lorberix.mea.pegasus.api.MemberApi
import retrofit2.Call
import retrofit2.Response

class ProfilePassportRemote : PassportSource {

    /**
     * Used by ProfileCallback after each successful profile load.
     */
    private val store = InsiderAnalyticsRepository()

    fun getCurrentProfile(): PgsMemberProfile? {
        return SessionManager2.memberProfile
    }

    override fun loadRemote(callerId: Int) {
        RetrofitProvider.getApi(MemberApi::class)
                .getMemberProfile()
                .enqueue(ProfileCallback(callerId, this))
    }

    override fun hasPassport(): Boolean {
        return getCurrentProfile()?.passportInfo != null
    }

    override fun getPassportNumber(): String? {
        return getCurrentProfile()?.member?.getFullName()
    }

    override fun mapToFormModel(apisTypeListResponse: GetApisTypeListResponse?): PassengerFormData? {
        return PassportFormMapper.createSavedPassportModel(getCurrentProfile()?.passportInfo, apisTypeListResponse)
    }

    override fun createPassport(passportFormModel: PassengerFormData): Call<Void> {
        val api = RetrofitProvider.getApi(MemberApi::class)

        // Name and surname are always taken from the stored profile, not from the form
        passportFormModel.setFirstName(getCurrentProfile()?.member?.name)
        // If no profile is stored, null is passed to both setters.
        passportFormModel.setSurname(getCurrentProfile()?.member?.surname)

        // Passes null where the contact source passes its sequence id.
        val editInfo = passportFormModel.createPassengerInfo(null)
        // Passes false for the flag where ContactPassportRemote passes true.
        return api.createMemberPassport(CreateMemberPassportRequest(editInfo, false))
    }

    override fun updatePassport(passportFormModel: PassengerFormData): Call<Void> {
        val api = RetrofitProvider.getApi(MemberApi::class)
        passportFormModel.setFirstName(getCurrentProfile()?.member?.name)
        passportFormModel.setSurname(getCurrentProfile()?.member?.surname)
        val editInfo = PassportFormMapper.toPassportRequest(passportFormModel, null)
        return api.updateMemberPassport(UpdateMemberPassportRequest(editInfo, false))
    }

    override fun deletePassport(): Call<Void> {
        val api = RetrofitProvider.getApi(MemberApi::class)
        // Deletes by the stored document number with a null sequence id; when no document number
        // is stored, orEmpty sends an empty string instead of null.
        return api.deleteMemberPassport(DeleteMemberPassportRequest(getCurrentProfile()?.passportInfo?.documentNumber.orEmpty(), null))
    }

    override fun getPassportDetails(): DateWrapper? {
        return getCurrentProfile()?.passportInfo?.documentExpireDate
    }

    /**
     * Holds the outer instance so it can reach the private analytics store.
     */
    private class ProfileCallback(private val requestId: Int, private val remote: ProfilePassportRemote) : ErrorHandlingCallback<MemberProfileResponse>(requestId, false) {

        override fun onSuccess(call: Call<MemberProfileResponse>, response: Response<MemberProfileResponse>) {
            response.body()?.let { body ->
                SessionManager2.memberProfile = PgsMemberProfile(body)
                // Runs only after the new profile has been stored in the session.
                remote.store.setPassportExpiryAttribute()
                // A null body skips all three steps and posts false instead.
                EventBus.getInstance().post(PassportUpdateEvent(true), requestId)
            } ?: EventBus.getInstance().post(PassportUpdateEvent(false), requestId)
        }

        override fun onFailure(call: Call<MemberProfileResponse>, throwable: Throwable) {
            super.onFailure(call, throwable)
            // Posted after the inherited failure handling, so the caller still gets an event for
            // requestId.
            EventBus.getInstance().post(PassportUpdateEvent(false), requestId)
        }
    }
}
