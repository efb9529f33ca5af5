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
     * The config and the ports are fetched again for callerId, the countries for nobody in
     * particular (failures are ignored: the cache keeps what it had). Currency choices are cleared
     * before localizations, the PDF list, images and remote config are fetched again.
     */
    fun resetUserData(callerId: Int) {
        AppInitFacade.fetchConfig(callerId)
        DestinationRepository.cancel(callerId)
        CurrencyHelper.clearSelection()
        CurrencyHelper.clearRestricted()
        CountryManager.getCountries().s({ }, { })
        LocalizationUpdater.fetchLocalizations()
        networkPdfDataSource.requestPdfList()
        ImageRepository.fetchImages()
        RemoteConfig2.fetchParameters(context)
    }
}
