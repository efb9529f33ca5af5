/*
 * Drives the dialog that sends check-in boarding barcodes by e-mail or SMS. loadPassengerList
 * builds one row model per checked-in passenger from CheckinSsrManager. subscribeToPassengers
 * loads the countries used to preset the phone country code, and the country picker reports back
 * through onActivityResultReceived. sendBarcodes reads the rows from the view, turns them into
 * Barcode entries and posts them through BarcodeApi, while obteMex looks the reservation up
 * through PnrSearchApi. The @Subscribe handlers take BarcodeSendResponse and FilteredPnrResponse
 * from the event bus and then either show the returned barcodes or navigate to the flight details
 * screen.
 */
package app.checkin.share

import analytics3.ScreenName
import android.content.Intent
import android.os.Bundle
import app.checkin.CheckinSsrManager
import app.model3.Country as PGSCountry
import app.model3.PassengerBarcode
import app.model3.PgsFlight
import app.model3.PgsPnrInfo as PnrInfo
import app.model3.isEmpty
import com.lorberix.mea.pegasus.api.BarcodeApi
import com.lorberix.mea.pegasus.api.PnrSearchApi
import com.lorberix.mea.pegasus.api.model.FlowTypeEnum
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import country.CountryManager
import api.dto.Barcode
import api.dto.BarcodeSendResponse
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.SendBarcodeRequest
import org.greenrobot.eventbus.Subscribe
import app.skeleton.FlightDetailsUIModel
import app.localization.LocalizedStrings
import app.network3.RetrofitProvider
import app.base.dialog.BaseDialogPresenter
import app.remoteconfig.RemoteConfig2
import app.reservation.SsrFlowManager
import app.reservation.flattenConnections
import analytics2.AnalyticsTracker
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel

class ShareBarcodePresenter : BaseDialogPresenter<ShareBarcodeView>() {

    /**
     * Fallback PNR for obteMex, read only when SsrFlowManager.reservationInfo.pnrInfo is null.
     */
    var pnrSearchModel: PnrInfo? = null

    /**
     * Yields one row per checked-in passenger, in check-in order, each holding just that
     * passenger. The select-all switch shows only on the first row and only with more than one
     * passenger: with three passengers it appears on row 0 alone, and with one it appears nowhere.
     */
    fun loadPassengerList(): ArrayList<ShareInfoItemUIModel> {
        val passengerUiModels = arrayListOf<ShareInfoItemUIModel>()

        CheckinSsrManager.checkinInfo.passengers.forEachIndexed { index, passenger ->
            val isDisplaySwitchVisible = CheckinSsrManager.checkinInfo.passengers.size > 1
            passengerUiModels.add(
                ShareInfoItemUIModel(
                    passengerList = arrayListOf(passenger),
                    switchVisible = isDisplaySwitchVisible && index == 0
                )
            )
        }

        // Set the contact phone number on the first uiModel only
        SsrFlowManager.reservationInfo.contact?.phoneNumber?.let { phone ->
            passengerUiModels.firstOrNull()?.phoneNumber = phone
        }

        return passengerUiModels
    }

    fun subscribeToPassengers() {
        // Fetches the country list, not passengers. Success presets the default country, and
        // failure shows the generic error dialog. The subscription is handed to addDisposable.
        val disposable = CountryManager.getCountriesOrFetch().subscribe(
            { countries -> selectDefaultCountry(countries) },
            { error -> dismissDialogOnError(error) }
        )
        addDisposable(disposable)
    }

    private fun selectDefaultCountry(countries: ArrayList<PGSCountry>) {
        // Skipped when the view is detached or the barcodes were already sent, so the default is
        // applied only to an unsent form.
        if (isViewAttached && !view.isBarcodeSent()) {
            // Prefer TR, otherwise fall back to the first country
            val defaultCountry = countries.firstOrNull { country -> country.code == "TR" }
                ?: countries.first()
            view.setDefaultCountry(defaultCountry)
        }
    }

    private fun dismissDialogOnError(error: Throwable) {
        view?.generalDialogBuilder?.showGenericErrorDialog()
    }

    fun openCountryCodePicker() {
        // 65503 is the request code that onActivityResultReceived checks to recognise the picker's
        // answer.
        presenter.showCountryCodeList(
            LocalizedStrings.getString(R.string.passengerInformation_phoneNumberCountryCode_title),
            65503
        )
    }

    fun obteMex() {
        // The reservation PNR wins over pnrSearchModel. If both are null, the request goes out
        // with an empty PNR number and surname.
        val pnrInfo =
            if (SsrFlowManager.reservationInfo.pnrInfo != null) SsrFlowManager.reservationInfo.pnrInfo else pnrSearchModel

        RetrofitProvider.getApi(PnrSearchApi::class).run {
            // Asks for the reservation filtered for the MMB flow, keeping optional SSRs and
            // showing loading and error dialogs. onFilteredPnrSearchSuccess handles the
            // FilteredPnrResponse type.
            executeRequest(
                getFilteredPnrByNo(
                    FilteredPnrByNoRequest(
                        pnrNo = pnrInfo?.pnrNo ?: "",
                        surname = pnrInfo?.surname ?: "",
                        deleteOptionalSsr = false,
                        filter = FlowTypeEnum.MMB
                    )
                ),
                showErrorDialog = true,
                showLoading = true
            )
        }
    }

    fun onSelectAllToggled(isSelectAllChecked: Boolean) {
        // The select-all control is hidden while the switch is on and shown while it is off.
        view.setSelectAllVisible(!isSelectAllChecked)
    }

    fun sendBarcodes() {
        val passengers = view.getPassengerUiModels()

        val barcodeList = arrayListOf<Barcode>()

        // In single-selection mode, every checked-in passenger gets a barcode built from the first
        // row's e-mail and phone. Example: with two passengers, an e-mail in row 0 and an empty
        // phone, this yields two Barcode entries, both with sendEmail true and sendSms false.
        if (view.isSingleSelection()) {
            CheckinSsrManager.checkinInfo.passengers.forEach { passenger ->
                val checkinData = passenger.checkinData
                // Missing check-in data yields empty coupon and PNR ids; the passenger is not
                // skipped.
                val couponId = checkinData?.couponId.orEmpty()
                val pnrId = checkinData?.pnrId.orEmpty()
                val model = passengers[0]
                val email = model.email
                val phoneNumber = model.phoneNumber
                val sendEmail = model.email.isNotEmpty()
                val sendSms = !phoneNumber.isEmpty()
                barcodeList.add(
                    Barcode(
                        couponId,
                        pnrId,
                        sendEmail,
                        sendSms,
                        email,
                        phoneNumber.toModel()
                    )
                )
            }
        } else {
            // Otherwise each row uses its own contact details. Every passenger in a row is matched
            // by passengerId against the check-in list, and an unmatched passenger still gets an
            // entry with empty ids.
            passengers.forEach { uiModel ->
                uiModel.passengerList.forEach {
                    val passenger =
                        CheckinSsrManager.checkinInfo.passengers.firstOrNull { checkInPassenger ->
                            it.passengerId == checkInPassenger.passengerId
                        }
                    val couponId = passenger?.checkinData?.couponId.orEmpty()
                    val pnrId = passenger?.checkinData?.pnrId.orEmpty()
                    val sendEmail = uiModel.email.isNotEmpty()
                    val sendSms = !uiModel.phoneNumber.isEmpty()
                    val email = uiModel.email
                    barcodeList.add(
                        Barcode(
                            couponId,
                            pnrId,
                            sendEmail,
                            sendSms,
                            email,
                            uiModel.phoneNumber.toModel()
                        )
                    )
                }
            }
        }

        // The whole list goes out in one request, and onBarcodeResponse handles the
        // BarcodeSendResponse type.
        RetrofitProvider.getApi(BarcodeApi::class).apply {
            executeRequest(sendBarcode(SendBarcodeRequest(barcodeList)))
        }
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        data?.run {
            // 65503 is the request code of the country code picker
            if (requestCode == 65503) {
                val searchItem = SearchActivity.getSelectedItem(this)
                val bundle = searchItem?.data ?: Bundle()
                // The class loader is set so the Parcelable country can be unmarshalled from the
                // bundle.
                bundle.classLoader = PGSCountry::class.java.classLoader
                val country = bundle.getParcelable<PGSCountry>("KEY_BUNDLE_DATA") as PGSCountry
                view.updatePassengerCountry(country, view.getSelectedPassengerIndex())
            }
        }
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        return when {
            // The base dialog handling gets the first chance. Only the success dialog is handled
            // here, by going to the home page, and any other tag is reported as unhandled.
            super.onDialogButtonClick(dialogTag, buttonTag) -> true
            dialogTag == "TAG_DIALOG_SUCCESS" -> {
                view.onNavigationEvent(HomePageActivity.createIntent())
                true
            }

            else -> false
        }
    }

    @Subscribe
    fun onBarcodeResponse(response: BarcodeSendResponse) {
        // Closes the loading screen, logs the barcode-sent screen view and shows one
        // PassengerBarcode per returned entry.
        loadingScreenDisplayer.dismiss()
        AnalyticsTracker.trackScreenView(ScreenName.BARCODE_SENT)
        val passengerBarcodes =
            response.passengerBarcodes.map { PassengerBarcode(it) }
        view.showPassengerBarcodes(passengerBarcodes)
    }

    @Subscribe
    fun onFilteredPnrSearchSuccess(response: FilteredPnrResponse) {
        // The surname comes from the first passenger in the response, or is null when there are
        // none.
        val pnrInfo = PnrInfo(response.pnrInfo).apply {
            surname = response.passengerList?.firstOrNull()?.surname
        }

        // Connections are flattened into single flights, and a null list becomes an empty one.
        val flightList = ArrayList(flattenConnections(response.flightList ?: emptyList()).map {
            PgsFlight(it)
        })

        // The remote config flag picks either the TorreNor activity or the flight details
        // fragment. Both get the same 6, flight list and PNR.
        view.onNavigationEvent(
            if (RemoteConfig2.isDisplayTaOldVersionAndroid)
                TorreNorMainActivity.createLaunchParams(
                    TorreNorMainUiModel(
                        6,
                        flightList,
                        pnrInfo
                    )
                )
            else FlightDetailsFragment.createScreen(
                FlightDetailsUIModel(
                    6,
                    flightList,
                    pnrInfo
                )
            )
        )
    }
}
