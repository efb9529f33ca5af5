/*
 * Contract for the check-in passenger information screen, covering visa, nationality, document
 * scanning and HES fields. Setters toggle the visibility or enabled state of each section. The
 * show methods push country, visa, APIS, Timatic and scan-result data in, and getters read back
 * input such as the document number and the selected index. VisaScanFlowPresenter holds an
 * implementation of it as its view state.
 */
package checkin.passenger

import com.lorberix.mea.pegasus.ui.common.hes.ComponentVisibility
import com.ralnevio.documentreader.api.results.DocumentReaderResults
import app.booking.model.PassengerDetails
import app.model3.Country
import app.model3.PGSVisaType
import app.model3.PhoneNumber
import app.model3.VisaEntryType
import mvp2.BackNavigationWarningHost
import visa.VisaDetailSelectionItem

interface CheckinPassengerInfoView : BackNavigationWarningHost {

    val visaTypeTitle: String

    val index: Int

    val isVisaRequired: Boolean

    fun setVisaTypeVisible(visible: Boolean)

    fun setInitialCountry(initialCountry: Country)

    fun showVisaType(visaType: PGSVisaType)

    fun setVisaEntryVisible(visible: Boolean)

    fun setNationalityVisible(visible: Boolean)

    /**
     * showApisData and showTimaticData both take PassengerDetails, so either source fills the form
     * through the same model.
     */
    fun showApisData(apisData: PassengerDetails)

    fun startScan(scanFlow: Int)

    fun selectPosition(position: Int)

    fun setVisaRequiredVisible(visible: Boolean)

    fun setVisaTypeEnabled(visible: Boolean)

    fun getDocumentNumber(): String?

    fun getSelectedIndex(): Int?

    fun showVisaOptions(title: String, selectedOption: VisaDetailSelectionItem?, optionList: List<VisaDetailSelectionItem>, isVisaTypeSelection: Boolean)

    fun showTimaticData(pgsTimaticApisData: PassengerDetails)

    fun showVisaTypeSelection(visaType: VisaEntryType?)

    fun showScanResults(results: DocumentReaderResults)

    fun showCountry(country: Country)

    fun getVisaEntryState(): PhoneNumber?

    fun hideScanFlow()

    fun isNationalityForeign(): Boolean

    fun setVisaRequiredSelected(visaRequiredSelected: Boolean?)

    fun showNationality(country: Country)

    fun setDocumentNumberVisible(visible: Boolean)

    fun setVisaRequiredAvailable(available: Boolean?)

    fun showVisaEntry()

    fun setHesVisible(visible: Boolean, saveMode: Boolean)

    fun isHesRequired(): Boolean

    fun setHesState(state: ComponentVisibility, isNationalityForeign: Boolean)
}
