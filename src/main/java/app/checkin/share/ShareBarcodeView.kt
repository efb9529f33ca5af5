/*
 * Contract the presenter drives: it reads the passenger rows, selection mode and sent state, and
 * pushes select-all visibility, countries and barcode results back.
 */
package app.checkin.share

import app.model3.Country as PGSCountry
import app.model3.PassengerBarcode
import mvp2.BackNavigationWarningHost

interface ShareBarcodeView : BackNavigationWarningHost {

    fun setSelectAllVisible(visible: Boolean)

    fun getSelectedPassengerIndex(): Int

    fun getPassengerUiModels(): ArrayList<ShareInfoItemUIModel>

    fun showPassengerBarcodes(passengerBarcodeList: List<PassengerBarcode>)

    fun updatePassengerCountry(country: PGSCountry, itemIndex: Int)

    fun setDefaultCountry(initialCountry: PGSCountry)

    fun isBarcodeSent(): Boolean

    fun isSingleSelection(): Boolean
}
