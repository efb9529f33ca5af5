package app.flow2

import android.content.Context
import app.pdf.PdfSyncController
import app.startup2.AppInitFacade
import app.destination.DestinationRepository
import currency2.CurrencyHelper
import country.CountryManager
import app.localization.LocalizationUpdater
import app.remoteconfig.RemoteConfig2
import app.content.ImageRepository

class AppDataResetter(
    private val networkPdfDataSource: PdfSyncController,
    private val context: Context
) {
    /**
     * Only the config and destination cancellations are scoped to callerId; the country request
     * cancel is not. Currency choices are cleared before localizations, the PDF list, images and
     * remote config are fetched again.
     */
    fun resetUserData(callerId: Int) {
        AppInitFacade.fetchConfig(callerId).getRequests().cancel()
        DestinationRepository.cancel(callerId)
        CurrencyHelper.clearSelection()
        CurrencyHelper.clearRestricted()
        CountryManager.getCountries().getRequests().cancel()
        LocalizationUpdater.fetchLocalizations()
        networkPdfDataSource.requestPdfList()
        ImageRepository.fetchImages()
        RemoteConfig2.fetchParameters(context)
    }
}
