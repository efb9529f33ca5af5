/*
 * Performs a one-time migration: on the first call to migrate, it resets every store in
 * resettables and then writes a flag. Later calls see the flag and skip the reset. The flag lives
 * in its own preferences file, accessed through the PreferenceBase getBoolean and putBoolean
 * helpers. isEncrypted reads the flag, markEncrypted writes it, and migrate uses both.
 */
package app.preferences

import app.checkin.CheckinInfoStore
import app.context.AppContextProvider
import app.flow2.RememberMePrefs
import app.reservation.ReservationInfoPrefs
import app.session.SessionManager2
import app.preferences.PreferenceBase
import com.lorberix.mea.pegasus.ui.booking.returnflightoffer.CampaignManager
import com.lorberix.mea.pegasus.ui.model.cart.CartDataSource
import com.lorberix.mea.pegasus.ui.model.ticketinfo.TicketInfoDataSource
import currency2.CurrencyHelper

/**
 * Reads AppContextProvider.instance at construction time to obtain the application context for its
 * preferences.
 */
class EncryptionMigration : PreferenceBase(AppContextProvider.instance.applicationContext, PREF_NAME) {

    /**
     * migrate resets these stores in list order. The list mixes objects referenced by name with
     * four instances constructed in init.
     */
    val resettables: List<Resettable>

    init {
        val reservationInfoPrefs = ReservationInfoPrefs()
        val checkinPrefs = CheckinInfoStore()
        val cartDataSource = CartDataSource()
        val ticketInfoDataSource = TicketInfoDataSource()
        resettables = listOf(
            SessionManager2.instance,
            RememberMePrefs,
            CampaignManager,
            CurrencyHelper,
            reservationInfoPrefs,
            checkinPrefs,
            cartDataSource,
            ticketInfoDataSource,
        )
    }

    /**
     * Defaults to false, so an absent key reads as not yet migrated.
     */
    fun isEncrypted() = getBoolean(KEY_ARE_PREFERENCES_ENCRYPTED, false)

    fun migrate() {
        // Reset runs before the flag is written. If any reset throws, forEach stops, the flag
        // stays false, and the whole list is reset again on the next call.
        if (!isEncrypted()) {
            resettables.forEach(Resettable::reset)
            markEncrypted()
        }
    }

    /**
     * Public, so a caller can set the flag without resetting anything, which makes later migrate
     * calls skip the reset.
     */
    fun markEncrypted() {
        putBoolean(KEY_ARE_PREFERENCES_ENCRYPTED, true)
    }

    companion object {
        /**
         * The migration flag is stored under this preferences file name.
         */
        private const val PREF_NAME = "PREF_NAME_ENCRYPTION_INFO"
        private const val KEY_ARE_PREFERENCES_ENCRYPTED = "KEY_ARE_PREFERENCES_ENCRYPTED"
    }
}
