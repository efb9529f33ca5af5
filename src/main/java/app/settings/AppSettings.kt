package app.settings

import android.annotation.SuppressLint
import app.context.AppContextProvider
import app.preferences.PreferenceBase
import app.session.SessionManager2
import java.math.BigDecimal

/**
 * App-wide settings of the running booking or service flow, kept in preferences so that they
 * outlive the process; the splash screen and every SSR flow start from reset.
 *
 * Its main setting is the BolPuan (frequent-flyer point) redemption choice: the point switch of
 * the booking and SSR screens writes it, and every request that carries "ffRedemption" reads it,
 * under the name each screen uses. The point amount sent with those requests ("totalPoints") is
 * the logged-in member's point balance.
 *
 * The stored context is the application context, which lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
object AppSettings : PreferenceBase(AppContextProvider.context.applicationContext, "appSettingsPreferences") {

    private const val KEY_FF_REDEMPTION = "keyFfRedemption"
    private const val KEY_BOLPUAN_PROMPT_SHOWN = "keyBolPuanPromptShown"
    private const val KEY_FLIGHT_LIST_SHOWN = "keyFlightListShown"
    private const val KEY_TRANSFER_SELECTED = "keyTransferSelected"
    private const val KEY_RESTRICTED = "keyRestricted"
    private const val KEY_OFFER_PENDING = "keyOfferPending"
    private const val KEY_SEARCH_PENDING = "keySearchPending"
    private const val KEY_EASY_PNR_ERROR = "keyEasyPnrErrorOccurred"
    private const val KEY_SSR_UPDATED = "keySsrUpdated"

    /** The keys reset clears; the prompt-shown mark outlives it, so the prompt shows once. */
    private val flowKeys = listOf(
        KEY_FF_REDEMPTION, KEY_FLIGHT_LIST_SHOWN, KEY_TRANSFER_SELECTED, KEY_RESTRICTED,
        KEY_OFFER_PENDING, KEY_SEARCH_PENDING, KEY_EASY_PNR_ERROR, KEY_SSR_UPDATED,
    )

    val instance: AppSettings
        get() = this

    fun reset() = removeKeys(flowKeys)

    // ---- point (BolPuan) redemption ----

    fun isBolPuanSelected(): Boolean = getBoolean(KEY_FF_REDEMPTION)

    fun setBolPuanSelected(selected: Boolean) = putBoolean(KEY_FF_REDEMPTION, selected)

    /** The SSR screens' point switch: the same choice. */
    fun isSsrEnabled(): Boolean = isBolPuanSelected()

    fun setSsrEnabled(enabled: Boolean) = setBolPuanSelected(enabled)

    /** Confirming a money offer ends the point redemption. */
    fun setEnabled(enabled: Boolean) = setBolPuanSelected(enabled)

    val ffRedemption: Boolean get() = isBolPuanSelected()
    val boleting: Boolean get() = isBolPuanSelected()
    val isAlternateEnabled: Boolean get() = isBolPuanSelected()
    val isPointsEnabled: Boolean get() = isBolPuanSelected()
    val isPointEnabled: Boolean get() = isBolPuanSelected()

    fun isFfRedemptionEnabled(): Boolean = isBolPuanSelected()
    fun isFrequentFlyerRedemption(): Boolean = isBolPuanSelected()
    fun isPointMode(): Boolean = isBolPuanSelected()
    fun isPointPayment(): Boolean = isBolPuanSelected()
    fun isPointPaymentEnabled(): Boolean = isBolPuanSelected()
    fun isJaldeBexSelected(): Boolean = isBolPuanSelected()
    fun isJaldeBexEnabled(): Boolean = isBolPuanSelected()
    fun getAboutToBuyCorporateFare(): Boolean = isBolPuanSelected()
    fun isSeatSellEnabled(): Boolean = isBolPuanSelected()
    fun isAgencyUser(): Boolean = isBolPuanSelected()
    fun isSandboxEnabled(): Boolean = isBolPuanSelected()
    fun isTrackingEnabled(): Boolean = isBolPuanSelected()
    fun isFlexEnabled(): Boolean = isBolPuanSelected()
    fun isFlexFareSelected(): Boolean = isBolPuanSelected()
    fun isSelectedFormatEnabled(): Boolean = isBolPuanSelected()

    /** Availability answers are kept per mode; the point mode's go to the second slot. */
    fun isEnabledFeature(): Boolean = isBolPuanSelected()

    /** A point purchase has no money price to report. */
    fun isJapanese(): Boolean = isBolPuanSelected()

    /** The point offer (how many points the payment takes) is asked for in point redemption. */
    fun isOfferEnabled(): Boolean = isBolPuanSelected()
    fun isPointOfferEnabled(): Boolean = isBolPuanSelected()
    fun validateCampaignsOnApplyingOffer(): Boolean = isBolPuanSelected()

    /** Upgrades and the point-earning return prompt are offered to money bookings only. */
    fun isFeatureActive(): Boolean = !isBolPuanSelected()
    fun isReturnFlowEnabled(): Boolean = !isBolPuanSelected()

    /** The member's point balance, null when no member card is loaded. */
    val total: BigDecimal?
        get() = SessionManager2.memberCardDetail?.totalPoints?.toBigDecimal()
    val pointsInfo: BigDecimal? get() = total
    val jaldeBexLimit: BigDecimal? get() = total

    fun getPointAmount(): BigDecimal? = total
    fun getTotalCost(): BigDecimal? = total

    fun setBolPuanPromptShown(shown: Boolean) = putBoolean(KEY_BOLPUAN_PROMPT_SHOWN, shown)

    fun setSsrUpdated(updated: Boolean) = putBoolean(KEY_SSR_UPDATED, updated)

    // ---- flow marks ----

    fun isFlightListShown(): Boolean = getBoolean(KEY_FLIGHT_LIST_SHOWN)

    fun setFlightListShown(shown: Boolean) = putBoolean(KEY_FLIGHT_LIST_SHOWN, shown)

    fun setTransferSelected(selected: Boolean) = putBoolean(KEY_TRANSFER_SELECTED, selected)

    fun setRestricted(restricted: Boolean) = putBoolean(KEY_RESTRICTED, restricted)

    fun setOfferPending(pending: Boolean) = putBoolean(KEY_OFFER_PENDING, pending)

    fun setSearchPending(pending: Boolean) = putBoolean(KEY_SEARCH_PENDING, pending)

    fun setEasyPnrErrorOccurred(occurred: Boolean) = putBoolean(KEY_EASY_PNR_ERROR, occurred)
}
