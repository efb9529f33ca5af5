/*
 * Runs a member profile edit dialog. It reads the edited values from the view's ui model and sends
 * a basic-profile request, an address request, or both in turn. Replies arrive tagged at the
 * event-bus subscriber. There a basic-profile reply either chains the address request or finishes
 * the edit, and an address reply always finishes it. Finishing copies the values into the
 * session's stored profile, tells the view the update is done and has the parent presenter show
 * success. Country and nationality picks go through a search screen and come back by request code.
 */
package app.membership.profileedit

import insider.InsiderAnalyticsRepository
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.base.dialog.BaseDialogPresenter
import app.model3.MemberAddress
import app.model3.Country
import app.model3.PgsMemberProfile
import com.lorberix.mea.pegasus.api.MemberApi
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.renbefen.pegasus.R
import app.flow2.TextSpans
import app.dialog.InformationDialogUIModel as InformationDialogUiModel
import api.dto.Member
import api.dto.UpdateBasicMemberProfileRequest
import api.dto.UpdateMemberAddressRequest
import org.greenrobot.eventbus.Subscribe
import app.localization.LocalizedStrings
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair
import app.network3.RetrofitProvider
import ir.TaggedValue
import app.common.search.SearchItem
import app.session.SessionManager
import membership.profile.update.MemberProfileUpdatePresenter

class MemberProfileEditPresenter(private val insiderAnalyticsRepository: InsiderAnalyticsRepository) : BaseDialogPresenter<MemberProfileEditView>() {

    /**
     * A null pick leaves the view's current country as it is.
     */
    fun setCountry(country: Country?) {
        if (country != null) {
            view.setSelectedCountry(country)
        }
    }

    fun setNationality(country: Country?) {
        if (country != null) {
            view.setSelectedNationality(country)
        }
    }

    fun setupHesCodeText(textView: PGSTextView) {
        TextSpans.setLinkText(R.string.general_hesCodeRegistration_text, textView, R.string.general_hesCodeRegistrationSecurity_text) {
            view.openUrl(LocalizedStrings.getString(R.string.general_hesCodeRegistrationSecurity_url))
        }
    }

    @Subscribe
    fun onUpdateMemberInfoResponse(taggedValue: TaggedValue) {
        // The loading screen is dismissed for every tag, including ones that match neither branch
        // below.
        loadingScreenDisplayer.dismiss()
        when (taggedValue.tag) {
            "TAG_REQUEST_UPDATE_MEMBER_PROFILE" -> {
                // When the address is also pending, the stored profile and the success message
                // wait for the address reply, so both are done once, after the last request.
                if (view.isAddressUpdateNeeded) {
                    sendAddressUpdate()
                } else {
                    updateStoredProfile()
                    view.onUpdateCompleted()
                    (parentPresenter as MemberProfileUpdatePresenter).showEditSuccess(view.uiModel)
                }
            }
            "TAG_REQUEST_UPDATE_MEMBER_ADDRESS" -> {
                updateStoredProfile()
                // The analytics update event is sent only here, so an edit that changes only the
                // basic profile sends no such event.
                insiderAnalyticsRepository.sendUpdateEvent()
                view.onUpdateCompleted()
                (parentPresenter as MemberProfileUpdatePresenter).showEditSuccess(view.uiModel)
            }
        }
    }

    private fun sendAddressUpdate() {
        val model = view.uiModel
        val profile: PgsMemberProfile? = SessionManager.memberProfile

        // Starts from the session's stored address, or an empty one when there is no profile or
        // address. Only the country code and city are set from the model.
        val address = profile?.address ?: MemberAddress()
        val api: MemberApi = RetrofitProvider.getApi(MemberApi::class)
        address.countryCode = model.country?.code
        address.city = model.city
        executeRequest(
            api.updateMemberAddress(UpdateMemberAddressRequest(address.toMemberAddress())),
            "TAG_REQUEST_UPDATE_MEMBER_ADDRESS"
        )
    }

    /**
     * Runs only after the server accepts a request. It creates the address when it is missing, so
     * that country and city have somewhere to go.
     */
    private fun updateStoredProfile() {
        val model = view.uiModel
        SessionManager.updateMemberProfile {
            member?.birthDate = model.birthDate
            member?.sex = model.gender
            member?.nationality = model.nationality?.code
            member?.ssn = model.ssn
            if (address == null) {
                address = MemberAddress()
            }
            address?.countryCode = model.country?.code
            address?.city = model.city
            member?.hesCode = model.hesCode
        }
    }

    fun buildWrongHesCodeDialog(): InformationDialogUiModel {
        // The body is regular 14 text, with the format label segment styled bold.
        return InformationDialogUiModel(LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_wrongHesCode_title),
            ParametricLocalizedTextModel(R.string.pegasusPlus_membership_accountSettings_wrongHesCode_text, R.style.PGSTextAppearance_RobotoRegular_14_GreyBase, listOf(
                ParametricTextStylePair(textId = R.string.pegasusPlus_membership_accountSettings_wrongHesCode_format_label, textStyle = R.style.PGSTextAppearance_RobotoBold_14_GreyBase))),
            LocalizedStrings.getString(R.string.pegasusPlus_membership_accountSettings_wrongHesCode_ok_button))
    }

    fun showCountryPicker() {
        openSearch(LocalizedStrings.getString(R.string.general_country_label), 65532)
    }

    fun selectNationality() {
        openSearch(LocalizedStrings.getString(R.string.passengerInformation_apisArea_nationality_label), 65531)
    }

    /**
     * Both pickers open the same country list. Only the request code decides whether the result
     * reaches setCountry or setNationality.
     */
    private fun openSearch(title: String, requestCode: Int) {
        presenter.showCountryList(title, requestCode)
    }

    // 65531 returns the selected nationality, 65532 the selected country
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        // A result with no data intent is dropped without any change.
        if (data != null) {
            when (requestCode) {
                65531 -> {
                    val searchItem: SearchItem? = SearchActivity.getSelectedItem(data)
                    // A missing item or item data falls back to an empty bundle. getParcelable
                    // then returns null, and setNationality ignores null.
                    val bundle = searchItem?.data ?: Bundle()
                    // The bundle needs the class loader that knows Country before the
                    // parcelable can be read.
                    bundle.classLoader = Country::class.java.classLoader
                    setNationality(bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as Country?)
                }
                65532 -> {
                    val searchItem2 = SearchActivity.getSelectedItem(data)
                    val bundle = searchItem2?.data ?: Bundle()
                    bundle.classLoader = Country::class.java.classLoader
                    setCountry(bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as Country?)
                }
            }
        }
    }

    fun updateProfile() {
        // Only one request starts here. A pending address update is sent from the basic-profile
        // reply handler, so the two requests run one after the other.
        if (view.isBasicProfileUpdateNeeded) {
            updateBasicProfile()
        } else if (view.isAddressUpdateNeeded) {
            sendAddressUpdate()
        }
    }

    private fun updateBasicProfile() {
        val model = view.uiModel
        var memberModel: Member? = null
        // With no member settings in the session, memberModel stays null and the request is built
        // with a null member.
        SessionManager.memberSettings?.let {
            it.birthDate = model.birthDate
            it.sex = model.gender
            it.nationality = model.nationality?.code
            it.ssn = model.ssn
            // memberId is cleared on the settings object before it is converted to the request
            // model.
            it.memberId = null
            it.hesCode = view.addressLine
            memberModel = it.toMemberModel()
        }

        val api: MemberApi = RetrofitProvider.getApi(MemberApi::class)
        executeRequest(api.updateBasicMemberProfile(UpdateBasicMemberProfileRequest(memberModel)), "TAG_REQUEST_UPDATE_MEMBER_PROFILE")
    }
}
