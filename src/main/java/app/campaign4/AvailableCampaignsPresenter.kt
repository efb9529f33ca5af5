/*
 * Runs campaign validation for a payment dialog: validateCampaigns sends either the chosen
 * campaign code or a PIN with the reservation's PNR id, and the reply comes back to
 * onEmptySuccessResponse by its tag. On success the offer may first be refreshed, and then the
 * parent CampaignPinViewModel is asked to confirm the campaign. A form validator separately drives
 * the action button's enabled state.
 */
package app.campaign4

import api.dto.GetOfferRequest
import api.dto.ValidateCampaignRequest
import app.base.dialog.BaseDialogPresenter
import app.settings.AppSettings
import org.greenrobot.eventbus.Subscribe
import app.model3.SelectedBundleLeg
import app.network3.RetrofitProvider
import app.reservation.SsrFlowManager
import ir.TaggedValue
import app.session.SessionManager2
import com.lorberix.mea.pegasus.api.CampaignApi
import com.lorberix.mea.pegasus.api.OfferApi
import currency2.CurrencyHelper
import login.validation.FormValidator

class AvailableCampaignsPresenter(
) : BaseDialogPresenter<AvailableCampaignsView>() {

    /**
     * Throws ClassCastException unless the parent presenter is a CampaignPinViewModel.
     */
    fun getCampaignPinPresenter(): CampaignPinViewModel {
        return super.getParentPresenter() as CampaignPinViewModel
    }

    /**
     * Only one of code and PIN is filled: the listed campaign is used just when no PIN is
     * required.
     */
    private fun getSelectedCampaign(): PaymentCampaignItemModel? {
        return if (!getView().isPinRequired()) getView()?.getSelectedCampaign() else null
    }

    private fun getPinCode(): String? {
        return if (getView().isPinRequired()) getView()?.getPinCode() else null
    }


    fun validateCampaigns(
        selectedBundleLegList: List<SelectedBundleLeg>?
    ) {
        // The tag must match a branch in onEmptySuccessResponse, and pnrId!! throws if the
        // reservation has no PNR id.
        executeRequest(
            RetrofitProvider.getApi(CampaignApi::class)
                .validateCampaign(
                    request = ValidateCampaignRequest(
                        pnrId = SsrFlowManager.getReservationInfo().pnrInfo?.pnrId!!,
                        campaignCode = getSelectedCampaign()?.code,
                        campaignPinNumber = getPinCode(),
                        selectedBundleLegList = selectedBundleLegList?.map { it.toBundleLeg() }
                    )
                ),
            "TAG_VALIDATE_CAMPAIGN"
        )
    }

    fun bindValidation(validationController: FormValidator) {
        addDisposable(
            validationController.validityObservable
                .subscribe {
                    getView().setButtonEnabled(it)
                }
        )
    }

    @Subscribe
    fun onEmptySuccessResponse(result: TaggedValue) {
        // Both tags end in confirmCampaign; when validateCampaignsOnApplyingOffer is true,
        // validation first triggers refreshOffer and the TAG_REFRESH_OFFER reply finishes the
        // flow.
        when (result.tag) {
            "TAG_VALIDATE_CAMPAIGN" -> {
                if (AppSettings.validateCampaignsOnApplyingOffer()) {
                    refreshOffer()
                } else {
                    loadingScreenDisplayer.dismiss()
                    getCampaignPinPresenter().confirmCampaign(
                        selectedCampaign = getSelectedCampaign(),
                        pin = getPinCode()
                    )
                }
            }
            "TAG_REFRESH_OFFER" -> {
                loadingScreenDisplayer.dismiss()
                getCampaignPinPresenter().confirmCampaign(
                    selectedCampaign = getSelectedCampaign(),
                    pin = getPinCode()
                )
            }
        }
    }

    /**
     * Reads the view's code or PIN again, so the same selection is sent only if the view has not
     * changed in between; totalPoints!! throws without member card details, while a missing PNR id
     * is sent as an empty string.
     */
    private fun refreshOffer() {
        executeRequest(
            RetrofitProvider.getApi(OfferApi::class)
                .refreshOffer(
                    request = GetOfferRequest(
                        totalPoints = SessionManager2.memberCardDetail?.totalPoints!!,
                        pnrId = SsrFlowManager.getReservationInfo().pnrInfo?.pnrId ?: "",
                        currency = CurrencyHelper.selectedCurrency,
                        ffRedemption = true,
                        operationType = SsrFlowManager.getReservationInfo().paymentOperationType,
                        campaignCode = getSelectedCampaign()?.code,
                        campaignPinNumber = getPinCode()
                    )
                ),
            "TAG_REFRESH_OFFER",
            false
        )
    }
}
