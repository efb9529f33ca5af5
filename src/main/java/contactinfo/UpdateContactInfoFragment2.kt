/*
 * Drives the contact information update dialog: it decides whether the fields can be edited, opens
 * a country code picker, sends the entered contact data to ReservationApi and, when the event bus
 * delivers the response, shows a success dialog. Acting on that dialog navigates back and then
 * opens either the TorreNor main screen or flight details, both with navigationFlow 2 and the
 * stored pnrInfo and flightList. The picker request and its result share request code 65507. The
 * nullable fields are read as they stand when these calls run, and nulls are passed on.
 */
package contactinfo

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import api.dto.ChangeContactInformationRequest
import app.base.dialog.BaseDialogPresenter
import app.common.search.SearchItem
import app.localization.LocalizedStrings
import app.model3.PgsFlight
import app.model3.PgsPnrInfo
import app.network3.RetrofitProvider
import app.remoteconfig.RemoteConfig2
import app.reservation.SsrFlowManager
import app.skeleton.FlightDetailsUIModel
import app.util4.isTrue
import app.model3.Country as PGSCountry
import com.lorberix.mea.pegasus.api.ReservationApi
import com.lorberix.mea.pegasus.core.dialog.GeneralDialogFragment
import com.lorberix.mea.pegasus.ui.common.search.SearchActivity
import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsFragment
import com.lorberix.mea.pegasus.ui.torrenor.main.TorreNorMainActivity
import com.renbefen.pegasus.R
import ir.TaggedValue
import org.greenrobot.eventbus.Subscribe
import torrenor.TorreNorMainUIModel as TorreNorMainUiModel

public class UpdateContactInfoFragment2 : BaseDialogPresenter<UpdateContactInfoView>() {

    var flightList: ArrayList<PgsFlight>? = null
    var pnrInfo: PgsPnrInfo? = null
    var countryCode: String? = null
    var contactDetails: PgsPnrInfo? = null

    private fun navigateToNextScreen() {
        // Goes back first, then pushes the next screen; the remote config flag picks the TorreNor
        // activity over the flight details fragment.
        view.navigateBack()

        if(RemoteConfig2.isDisplayTaOldVersionAndroid){
            view.onNavigationEvent(TorreNorMainActivity.createLaunchParams(
                    TorreNorMainUiModel(navigationFlow = 2, pnrInfo = pnrInfo, flightList = flightList)
            ))
        }else{
            view.onNavigationEvent(FlightDetailsFragment.createScreen(
                    FlightDetailsUIModel(navigationFlow = 2, pnrInfo = pnrInfo, flightList = flightList)
            ))
        }
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        val handled = super.onDialogButtonClick(dialogTag, buttonTag)
        // Dialogs the base presenter handles take priority; only "TAG_DIALOG_SUCCESS" is handled
        // here, and any other tag returns false.
        return if (handled) {
            true
        } else {
            when (dialogTag) {
                "TAG_DIALOG_SUCCESS" -> {
                    navigateToNextScreen()
                    return true
                }
                else -> false
            }
        }

    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        if (data != null) {
            when (requestCode) {
                // Matches the code given to showCountryCodeList, so only the country picker result
                // is handled here.
                65507 -> {
                    val bundle = SearchActivity.getSelectedItem(data)?.data ?: Bundle()
                    // The class loader is set before reading so PGSCountry can be unmarshalled. If
                    // the entry is missing, the result is ignored.
                    bundle.classLoader = PGSCountry::class.java.classLoader
                    val country = bundle.getParcelable<Parcelable>("KEY_BUNDLE_DATA") as? PGSCountry ?: return
                    onCountrySelected(country)
                }
            }
        }
    }

    @Subscribe
    fun onContactInfoChanged(response: TaggedValue) {
        // The response content is not read; the loading dialog closes before the success dialog
        // opens.
        loadingDialog.dismiss()
        view.generalDialogBuilder.showSuccessDialog { configureSuccessDialog(this) }
    }

    fun showCountryCodePicker() {
        presenter.showCountryCodeList(LocalizedStrings.get(R.string.passengerInformation_phoneNumberCountryCode_title), 65507)
    }

    fun onCountrySelected(country: PGSCountry) {
        view.setCountry(country)
    }

    public fun updateEditState() {
        val allowGroupReservation = contactDetails?.groupReservation.isTrue()
        // Nothing changes on screen unless the reservation is a group reservation.
        if (!allowGroupReservation) return
        val allowGroupContactInfoUpdate = contactDetails?.allowGroupContactInfoUpdate.isTrue()
        // For a group reservation, allowGroupContactInfoUpdate true makes the fields editable and
        // hides submit; false shows submit and turns editing off.
        view.setSubmitVisible(allowGroupReservation && !allowGroupContactInfoUpdate)
        view.setEditable(allowGroupReservation && allowGroupContactInfoUpdate)
    }

    fun submitContactInfo() {
        val contactInfo = view.contactInfo
        // Falls back to the current reservation's pnrId when no country code was set, and to an
        // empty string if both are null.
        val countryCode = countryCode ?: SsrFlowManager.getReservationInfo().pnrInfo?.pnrId
        val api = RetrofitProvider.getApi(ReservationApi::class)
        val call = api.changeContactInformation(
                ChangeContactInformationRequest(
                        contactInfo.toRequest(),
                        countryCode ?: "",
                        false,
                        false,
                        false,
                        false
                ))
        executeRequest(call)
    }

    companion object {
        @JvmStatic
        fun configureSuccessDialog(builder: GeneralDialogFragment.Builder): GeneralDialogFragment.Builder {
            builder.setTitle(LocalizedStrings.get(R.string.pegasusPlus_membership_accountSettings_options_edit_successMessage))
            return builder.setDismissDialogOnAction(false)
        }
    }
}
