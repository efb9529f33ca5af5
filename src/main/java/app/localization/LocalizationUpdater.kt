/*
 * Downloads localization changes for the current language since the stored last update time and
 * applies them in a chain: updateLocalizations, then storeLocalizations from its success callback,
 * then setLastUpdateTime from that one's. localizationsCall holds the request in flight and is
 * cleared on response, on error and by cancelRequest.
 */
package app.localization

import app.util4.longOrZero
import app.util4.orFalse
import animation.enqueueCallbacks
import com.google.gson.internal.LinkedTreeMap
import com.lorberix.mea.pegasus.network.cms.CMSApi
import network.api.LocalizationResponse
import network.api.RetrofitServiceCache
import retrofit2.Call
import retrofit2.Response

object LocalizationUpdater {

    private var localizationsCall: Call<LocalizationResponse>? = null

    fun fetchLocalizations() {
        val service = RetrofitServiceCache.createApi(CMSApi::class)

        localizationsCall = service.getLocalizations(
                LocalizationHelper.getLastUpdateTime(),
                3,
                LocalizationHelper.getCurrentLanguageTag()
        )
        localizationsCall?.enqueueCallbacks(
            this::handleLocalizationsResponse,
            this::handleLocalizationsError
        )
    }

    fun handleLocalizationsResponse(response: Response<LocalizationResponse>) {
        val body = response.body()

        // A response counts only when HTTP succeeded and the body's own successful flag is set.
        val successful = response.isSuccessful && body?.successful.orFalse()

        val map = body?.localizationMap

        // A missing or empty map changes nothing, so the next fetch asks from the same time.
        if (successful && map != null && map.isNotEmpty()) {
            body?.localizationMap?.let { map ->
                val lastUpdateTime = body.lastUpdatedTime.longOrZero()
                LocalizationHelper.updateLocalizations(map) {
                    saveLocalizationsWithTime(map, lastUpdateTime)
                }
            }
        }
        localizationsCall = null
    }

    /**
     * The time is written only after storing succeeds, so a failed store leaves the old time and
     * the same changes are requested again.
     */
    private fun saveLocalizationsWithTime(localizationMap: LinkedTreeMap<String, String>, lastUpdateTime: Long) {
        LocalizationHelper.storeLocalizations(localizationMap) {
            LocalizationHelper.setLastUpdateTime(lastUpdateTime)
        }
    }

    fun handleLocalizationsError(tr: Throwable) {
        localizationsCall = null
    }

    fun cancelRequest() {
        localizationsCall?.cancel()
        localizationsCall = null
    }
}
