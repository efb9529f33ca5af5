/*
 * Keeps a process-wide copy of remote parameters fetched from CommonApi and exposes them as typed
 * flags and numbers with fixed defaults. fetchParameters requests exactly the ids in configKeys.
 * The callback stores the response in config, passes the list to SeatSuggestionState, persists
 * BEST_DEALS_CONFIG to shared preferences and then emits on configStateFlow. Until a response
 * arrives, or when its body is null, every getter returns its default. The exception is
 * isBestDealsConfigEnabled, which reads the value persisted by an earlier fetch.
 */
package app.remoteconfig

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.lorberix.mea.pegasus.api.CommonApi

import app.session.SessionManager2

import api.dto.ParametersRequest
import api.dto.ParametersResponse

import app.util4.orDefault

import app.galrovex.SeatSuggestionState

import app.network3.ErrorHandlingCallback
import app.network3.RetrofitProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

object RemoteConfig2 {

    /**
     * Null until the first successful response and replaced whole by each later one. Getters read
     * it at access time, so their values change after a fetch, and configStateFlow is the only
     * notice of that.
     */
    private var config: ParametersResponse? = null

    /**
     * Only these ids are sent in the request, so a new getter needs its id added here to be
     * requested.
     */
    private val configKeys = listOf(
        "GROUP_MIN_COUNT",
        "GROUP_REZV_INSTANT_PAX_LIMIT",

        "ANY_SEAT_OFFER_POPUP",
        "OTHER_PASSENGERS_SEAT_OFFER_POPUP",
        "OTHER_SEGMENTS_SEAT_OFFER_POPUP",

        "OFFLINE_TRAVEL_BANNER_DISPLAY_DURATION",

        "BARCODE_STORAGE_DURATION",

        "CHEAPFARE_TIMEOUT_DURATION",

        "FLEXIBLE_SEARCH_ENABLE",

        "MELTEDEX_BOOKING_INFO_AREA",
        "MELTEDEX_CHECKIN_INFO_COMPONENT",
        "MELTEDEX_MAINMENU_INFO_COMPONENT",

        "BEST_DEALS_CONFIG",
        "SOUVENIR_TICKET_CONFIG",
        "CHEAPEST_FARE_CALENDAR_CONFIG",
        "SEARCH_BY_BUDGET_CONFIG",
        "QUATETIX_MAINMENU_CONFIG",

        "BARCODE_SMS_ALLOWED_CONFIG",
        "BARCODE_EMAIL_ALLOWED_CONFIG",

        "LANRALIA_PAYMENT_SUCCESS",
        "LANRALIA_ONLINE_CHECKIN",

        "BARCODE_SHARE_MOREOPTIONS_ALLOWED",

        "BAGGAGE_MEASUREMENT_MORE_ENABLE",
        "BAGGAGE_MEASUREMENT_TORRENOR_ENABLE",
        "BAGGAGE_MEASUREMENT_FINISH_DIMENSION_CM",
        "BAGGAGE_MEASUREMENT_FINISH_DURATION_SECONDS",
        "FLIGHT_DESTINATIONS_HOMEPAGE_ENABLE",
        "FLIGHT_DESTINATIONS_MORE_ENABLE",
        "FLIGHT_DESTINATIONS_ROUTESELECTION_ENABLE",
        "DISPLAY_TA_OLD_VERSION_ANDROID",
        "OFFLINE_IFE_MODE_MAIN_MENU_ENABLE",
        "IFE_STORAGE_DURATION",
        "WORLDPAY_SESSION_TIME_SECONDS",

        "BOARDING_PASS_INFO_UPDATE_MESSAGE",
    )

    /**
     * Created with no replay and no buffer, so emit waits for the current collectors, and a
     * collector that subscribes after an emission never sees it; it only ever carries true.
     */
    private val configFlow = MutableSharedFlow<Boolean>()
    val configStateFlow = configFlow.asSharedFlow()

    private fun getBooleanConfig(
        search: String,
        default: Boolean,
    ): Boolean {
        // The first entry with a matching id wins. String.toBoolean gives true only for "true" in
        // any letter case, so a present but different value such as "1" yields false, not the
        // default. For isVellaLixCalendarEnabled, whose default is true, "1" turns the feature
        // off.
        return config?.parameterList?.firstOrNull { it.id == search }?.value?.toBoolean() ?: default
    }

    private fun getIntConfig(search: String, default: Int): Int {
        // The safe-call chain gives null when config, its list, the matching entry or its value is
        // missing, and orDefault receives that null along with the default; a present value goes
        // through String.toInt.
        return config?.parameterList?.firstOrNull { it.id == search }?.value?.toInt().orDefault(default)
    }

    /**
     * Reads shared preferences, not config. It returns the value stored by the last successful
     * fetch even before a new fetch completes, and false if nothing was ever stored.
     */
    fun isBestDealsConfigEnabled(context: Context): Boolean =
        context.getSharedPreferences("commonParamPref", Context.MODE_PRIVATE).getBoolean("BEST_DEALS_CONFIG", false)

    /**
     * The request is enqueued and the method returns at once; callerId is handed to
     * ConfigParametersCallback as its wId.
     */
    fun fetchParameters(context: Context, callerId: Int = 0) {
        context.getSharedPreferences("commonParamPref", Context.MODE_PRIVATE).let { sp ->

            RetrofitProvider.getApi(CommonApi::class)
                .getParameters(ParametersRequest(parameterIdList = configKeys))
                .enqueue(
                    ConfigParametersCallback(callerId, sp)
                )
        }
    }

    val isDisplayTaOldVersionAndroid: Boolean
        get() = getBooleanConfig("DISPLAY_TA_OLD_VERSION_ANDROID", false)

    class ConfigParametersCallback(
        wId: Int,
        private val prefs: SharedPreferences
    ) : ErrorHandlingCallback<ParametersResponse>(wId) {

        @SuppressLint("ApplySharedPref")
        override fun onSuccess(
            call: Call<ParametersResponse>,
            response: Response<ParametersResponse>
        ) {
            // A null body clears config, after which every getter returns its default.
            config = response.body()

            SeatSuggestionState.parsePopupFlags(config?.parameterList)

            // Stores the flag read by isBestDealsConfigEnabled and signals that parameters arrived.
            CoroutineScope(Dispatchers.IO).launch {
                // commit writes synchronously on the IO dispatcher and the emit follows it, so a
                // collector reacting to the signal reads the new value through
                // isBestDealsConfigEnabled.
                prefs.edit()
                    .putBoolean("BEST_DEALS_CONFIG", getBooleanConfig("BEST_DEALS_CONFIG", false))
                    .commit()

                configFlow.emit(true)
            }
        }
    }

    val isMelteDexBookingInfoArea: Boolean
        get() = getBooleanConfig("MELTEDEX_BOOKING_INFO_AREA", false)

    val isMelteDexCheckinInfoComponent: Boolean
        get() = getBooleanConfig("MELTEDEX_CHECKIN_INFO_COMPONENT", false)

    val isMelteDexMainMenuInfoComponent: Boolean
        get() = getBooleanConfig("MELTEDEX_MAINMENU_INFO_COMPONENT", false)

    /**
     * One of three flags whose default is true, along with isBarcodeEmailAllowed and
     * isValroNixMoreOptionsAllowed.
     */
    val isVellaLixCalendarEnabled: Boolean
        get() = getBooleanConfig("CHEAPEST_FARE_CALENDAR_CONFIG", true)

    val isSearchByBudgetConfig: Boolean
        get() = getBooleanConfig("SEARCH_BY_BUDGET_CONFIG", false)

    val isQuatetixMainMenuEnabled: Boolean
        get() = getBooleanConfig("QUATETIX_MAINMENU_CONFIG", false)

    val isBarcodeSmsAllowed: Boolean
        get() = getBooleanConfig("BARCODE_SMS_ALLOWED_CONFIG", false)

    val isBarcodeEmailAllowed: Boolean
        get() = getBooleanConfig("BARCODE_EMAIL_ALLOWED_CONFIG", true)

    val isLanraliaPaymentSuccess: Boolean
        get() = getBooleanConfig("LANRALIA_PAYMENT_SUCCESS", false)

    val isLanraliaOnlineCheckin: Boolean
        get() = getBooleanConfig("LANRALIA_ONLINE_CHECKIN", false)

    val offlineTravelBannerDuration: Int
        get() = getIntConfig("OFFLINE_TRAVEL_BANNER_DISPLAY_DURATION", 30)

    val barcodeStorageDuration: Int
        get() = getIntConfig("BARCODE_STORAGE_DURATION", 360)

    val cheapfareTimeout: Int
        get() = getIntConfig("CHEAPFARE_TIMEOUT_DURATION", 20)

    val isFlexibleSearchEnabled: Boolean
        get() = getBooleanConfig("FLEXIBLE_SEARCH_ENABLE", false)

    val groupMinCount: Int
        get() = getIntConfig("GROUP_MIN_COUNT", 10)

    val groupRezvInstantPaxLimit: Int
        get() = getIntConfig("GROUP_REZV_INSTANT_PAX_LIMIT", 25)

    val isBaggageMeasurementMoreEnabled: Boolean
        get() = getBooleanConfig("BAGGAGE_MEASUREMENT_MORE_ENABLE", false)

    val isBaggageMeasurementTorreNorEnabled: Boolean
        get() = getBooleanConfig("BAGGAGE_MEASUREMENT_TORRENOR_ENABLE", false)

    val baggageDimensionCm: Int
        get() = getIntConfig("BAGGAGE_MEASUREMENT_FINISH_DIMENSION_CM", 5)

    val baggageDurationSeconds: Int
        get() = getIntConfig("BAGGAGE_MEASUREMENT_FINISH_DURATION_SECONDS", 5)

    val isTalsaLioHomepageEnabled: Boolean
        get() = getBooleanConfig("FLIGHT_DESTINATIONS_HOMEPAGE_ENABLE", false)

    val isTalsaLioMoreEnabled: Boolean
        get() = getBooleanConfig("FLIGHT_DESTINATIONS_MORE_ENABLE", false)

    val isTalsaLioRouteSelectionEnabled: Boolean
        get() = getBooleanConfig("FLIGHT_DESTINATIONS_ROUTESELECTION_ENABLE", false)

    val worldpaySessionTimeSeconds: Int
        get() = getIntConfig("WORLDPAY_SESSION_TIME_SECONDS", 4)

    val isValroNixMoreOptionsAllowed: Boolean
        get() = getBooleanConfig("BARCODE_SHARE_MOREOPTIONS_ALLOWED", true)

    /**
     * Needs memberSettings to be non-null as well as the remote flag; the && skips reading config
     * when memberSettings is null.
     */
    val isSouvenirTicketEnabled: Boolean
        get() = SessionManager2.instance.memberSettings != null &&
            getBooleanConfig("SOUVENIR_TICKET_CONFIG", false)

    val ifeStorageDuration: Int
        get() = getIntConfig("IFE_STORAGE_DURATION", 720)

    val isBoardingPassInfoUpdateMessage: Boolean
        get() = getBooleanConfig("BOARDING_PASS_INFO_UPDATE_MESSAGE", false)

}
