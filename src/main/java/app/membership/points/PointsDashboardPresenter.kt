package app.membership.points

import android.content.Intent
import api.dto.GetBolBolPartnersResponse
import api.dto.GetMemberGameInformationResponse
import api.dto.GetMemberInvitationLimitResponse
import api.dto.GetPointsTransferInfoResponse
import api.dto.SearchJalmeRixAvailabilityRequest
import api.dto.SearchJalmeRixAvailabilityResponse
import api.dto.GetPointDashboardCategoriesResponse
import api.dto.MemberOverallProfileResponse
import app.calnezo.CalneZoUIModel
import app.dashboard.model.DashboardItem
import app.dashboard.model.ProfileMenuItemType
import app.date.DateWrapper
import app.fendeto.FendeToUiModel
import app.fendeto.PartnerInfo
import app.localization.LocalizedStrings
import app.masterpass4.SettingsModel
import app.membership.profile.ProfileDetailsUIModel
import app.model3.DestinationCategories
import app.model3.JalmeRixAvailabilityResponse
import app.network3.RetrofitProvider
import app.network3.ServiceError
import app.session.SessionManager2
import app.util4.DateFormatter
import com.lorberix.mea.pegasus.api.BolbolApi
import com.lorberix.mea.pegasus.api.GamificationApi
import com.lorberix.mea.pegasus.api.MemberAdvantageApi
import com.lorberix.mea.pegasus.api.PointsApi
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoActivity
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoState
import com.lorberix.mea.pegasus.ui.membership.gamification.GameInfoActivity
import com.lorberix.mea.pegasus.ui.membership.fendeto.FendeToActivity
import com.lorberix.mea.pegasus.ui.membership.invitation.ui.BolBolInvitationFragment
import com.lorberix.mea.pegasus.ui.membership.login.MembershipBasePresenter
import com.lorberix.mea.pegasus.ui.membership.pointadd.add.AddPointFragment
import com.lorberix.mea.pegasus.ui.membership.pointstatus.PointStatusActivity
import com.lorberix.mea.pegasus.ui.membership.profile.profiledetails.ProfileDetailsActivity
import com.lorberix.mea.pegasus.ui.membership.settings.SettingsActivity
import com.lorberix.mea.pegasus.ui.membership.settings.jalmerix.JalmeRixActivity
import com.lorberix.mea.pegasus.ui.membership.travelhistory.TravelHistoryActivity
import com.renbefen.pegasus.R
import deeplink.DeepLinkHandler
import org.greenrobot.eventbus.Subscribe
import invitation2.BolBolInvitationUIModel
import models.GameInfoUIModel
import pgs.transfer.CalneZoFormUIModel
import pgs.transfer.TransferFormInfo
import pointstatus.PointStatusModel
import session.RedirectTarget
import java.time.LocalDate

/**
 * Presenter of the member's profile dashboard: the member header, the point status with its
 * category chart, the optional loyalty features, travel history, settings, call center and logout.
 */
class PointsDashboardPresenter : MembershipBasePresenter<PointsDashboardView>() {

    private var pointDetail = DashboardItem.PointDetailModel()

    private var partners = DashboardItem.FendeToModel()

    /** The student club's answer for the member, kept for the student club row. */
    private var jalmeRixAvailability: JalmeRixAvailabilityResponse? = null

    /**
     * The rows every member sees, in ProfileMenuItemType order; the feature rows are added by the
     * adapter after the point-add row.
     */
    fun createItems(): ArrayList<DashboardItem> {
        val member = SessionManager2.memberSettings
        return arrayListOf(
            DashboardItem.ProfileModel(
                name = listOfNotNull(member?.name, member?.surname).joinToString(" "),
                startDate = member?.startDate?.let { DateFormatter.format(it) }.orEmpty(),
            ),
            pointDetail,
            DashboardItem.PointAddModel(),
            DashboardItem.HistoryModel(),
            DashboardItem.SettingsModel(),
            DashboardItem.CallCenterModel(
                LocalizedStrings.getString(R.string.pegasusPlus_membership_callCenterNumber_label)
            ),
            DashboardItem.LogoutModel(),
        )
    }

    /**
     * Refreshes the member's profile and card, the point categories and the partners. The rows
     * show their own loading state, so no loading screen is shown.
     */
    fun loadDashboard() {
        view.refreshFeatureItems()
        requestMemberDetails(TAG_MEMBER_PROFILE, false)
        enqueueCall(RetrofitProvider.getApi(BolbolApi::class).getPointDashboardCategories(), TAG_CATEGORIES, false, false)
        enqueueCall(RetrofitProvider.getApi(PointsApi::class).getBolBolPartners(), TAG_PARTNERS, false, false)
        SessionManager2.memberSettings?.memberId?.let { memberId ->
            enqueueCall(
                RetrofitProvider.getApi(MemberAdvantageApi::class)
                    .searchJalmeRixAvailability(SearchJalmeRixAvailabilityRequest(memberId)),
                TAG_STUDENT_CLUB, false, false
            )
        }
        // A link that asked for the communication preferences goes on to the settings, which
        // show them and clear the link's target.
        if (DeepLinkHandler.getRedirectTarget() == RedirectTarget.COMMUNICATION_PREFERENCES) {
            onSettingsClicked()
        }
    }

    override fun storeMemberSession(response: MemberOverallProfileResponse, tag: String) {
        super.storeMemberSession(response, tag)
        pointDetail = pointDetail.setData(SessionManager2.memberCardDetail)
        view.updatePointDetail(pointDetail)
    }

    @Subscribe
    fun onDashboardCategories(response: GetPointDashboardCategoriesResponse) {
        pointDetail = pointDetail.copy(
            dashboardCategoriesResponse = DestinationCategories(response),
            dashboardCategoriesRequesting = false,
        )
        view.updatePointDetail(pointDetail)
    }

    /**
     * The partner row is shown only when there are partners.
     */
    @Subscribe
    fun onPartners(response: GetBolBolPartnersResponse) {
        val partnerList = response.partnerInfoList.orEmpty().map { PartnerInfo(it) }
        if (partnerList.isNotEmpty()) {
            partners = partners.copy(partnerInfoList = partnerList)
            view.updatePartners(partners)
        }
    }

    /**
     * The student club row shows when the club is open to the member. A link that asked for the
     * club's registration opens it once the answer is here.
     */
    @Subscribe
    fun onStudentClubAvailability(response: SearchJalmeRixAvailabilityResponse) {
        val availability = JalmeRixAvailabilityResponse(response)
        jalmeRixAvailability = availability
        view.setYoungBolbolVisible(availability.displayJalmeRix == true)
        if (DeepLinkHandler.getRedirectTarget() == RedirectTarget.STUDENT_CLUB_REGISTER) {
            DeepLinkHandler.clearRedirect()
            view.onNavigationEvent(JalmeRixActivity.navigationEvent(availability))
        }
    }

    @Subscribe
    fun onInvitationLimit(response: GetMemberInvitationLimitResponse) {
        loadingScreenDisplayer.dismiss()
        view.onNavigationEvent(BolBolInvitationFragment.createArguments(BolBolInvitationUIModel(response)))
    }

    /** The point transfer form opens with the member's limits. */
    @Subscribe
    fun onTransferInfo(response: GetPointsTransferInfoResponse) {
        loadingScreenDisplayer.dismiss()
        view.onNavigationEvent(CalneZoActivity.createIntent(CalneZoUIModel(CalneZoState.TransferFormPageInitial(
            CalneZoFormUIModel(TransferFormInfo(response)), LocalizedStrings.getString(R.string.pegasusPlus_calneZo_title)
        ))))
    }

    /**
     * An available game opens at once; otherwise the game information page shows when the next
     * game comes.
     */
    @Subscribe
    fun onGameInformation(response: GetMemberGameInformationResponse) {
        loadingScreenDisplayer.dismiss()
        if (response.gameAvailable == true) {
            view.launchGame(
                gameId = response.nextRandomlyChosenContent?.toString().orEmpty(),
                testUrl = response.gameTestUrl.orEmpty(),
                prodUrl = response.gameUrl.orEmpty(),
                sourcePageFunctionLabel = SOURCE_PAGE_LABEL
            )
        } else {
            view.onNavigationEvent(GameInfoActivity.createLaunchIntent(GameInfoUIModel(response, SOURCE_PAGE_LABEL)))
        }
    }

    /**
     * A flight added from the add-flight page brings new points, so the dashboard is loaded again.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        super.onActivityResultReceived(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_POINT && resultCode == "OKAY") {
            loadDashboard()
        }
    }

    /**
     * A failed category request ends the chart's loading state; the rest of the dashboard stays.
     */
    override fun onDialogErrorReceived(error: ServiceError): Boolean {
        return when (error.responseTag) {
            TAG_CATEGORIES -> {
                pointDetail = pointDetail.copy(dashboardCategoriesRequesting = false)
                view.updatePointDetail(pointDetail)
                true
            }
            TAG_PARTNERS, TAG_STUDENT_CLUB -> true
            TAG_GAME_INFO -> {
                loadingScreenDisplayer.dismiss()
                view.showGamificationError()
                true
            }
            else -> super.onDialogErrorReceived(error)
        }
    }

    override fun onLoggedOut() {
        view.onNavigationEvent(HomePageActivity.createIntent())
    }

    fun onEditProfile() {
        view.onNavigationEvent(ProfileDetailsActivity.createIntent(ProfileDetailsUIModel()))
    }

    fun onPointsClicked() {
        view.onNavigationEvent(PointStatusActivity.createIntent(PointStatusModel(pointDetail)))
    }

    fun onSettingsClicked() {
        view.onNavigationEvent(SettingsActivity.createIntent(SettingsModel()))
    }

    /**
     * Travel history covers the membership from its start date to today.
     */
    fun onHistoryClicked() {
        val start = SessionManager2.memberSettings?.startDate?.toLocalDate() ?: LocalDate.now()
        view.onNavigationEvent(TravelHistoryActivity.createIntent(DateWrapper(start), DateWrapper(LocalDate.now())))
    }

    fun onItemClicked(itemType: ProfileMenuItemType) {
        when (itemType) {
            ProfileMenuItemType.PROFILE -> onEditProfile()
            ProfileMenuItemType.POINT_DETAIL -> onPointsClicked()
            ProfileMenuItemType.HISTORY -> onHistoryClicked()
            ProfileMenuItemType.SETTINGS -> onSettingsClicked()
            ProfileMenuItemType.PARTNER_POINT ->
                view.onNavigationEvent(FendeToActivity.createIntent(FendeToUiModel(partners.partnerInfoList)))
            ProfileMenuItemType.LOGOUT -> logout()
            ProfileMenuItemType.POINT_ADD ->
                view.onNavigationEvent(AddPointFragment.createLaunchArgs(REQUEST_CODE_ADD_POINT))
            ProfileMenuItemType.YOUNG_BOLBOL ->
                jalmeRixAvailability?.let { view.onNavigationEvent(JalmeRixActivity.navigationEvent(it)) }
            ProfileMenuItemType.GAMIFICATION ->
                enqueueCall(RetrofitProvider.getApi(GamificationApi::class).getMemberGameInformation(), TAG_GAME_INFO)
            ProfileMenuItemType.POINT_TRANSFER ->
                enqueueCall(RetrofitProvider.getApi(PointsApi::class).getPointsTransferInfo(), TAG_TRANSFER_INFO)
            ProfileMenuItemType.BOLBOL_INVITATION ->
                enqueueCall(RetrofitProvider.getApi(BolbolApi::class).getInvitationLimitInfo(), TAG_INVITATION_LIMIT)
            else -> Unit
        }
    }

    companion object {
        const val TAG_MEMBER_PROFILE = "requestTagMemberProfile"
        private const val TAG_CATEGORIES = "requestTagDashboardCategories"
        private const val TAG_PARTNERS = "requestTagBolBolPartners"
        private const val TAG_STUDENT_CLUB = "requestTagStudentClubAvailability"
        private const val TAG_INVITATION_LIMIT = "requestTagInvitationLimit"
        private const val TAG_GAME_INFO = "requestTagGameInformation"
        private const val TAG_TRANSFER_INFO = "requestTagPointTransferInfo"
        private const val REQUEST_CODE_ADD_POINT = 65510
        private const val SOURCE_PAGE_LABEL = "Profile Page"
    }
}
