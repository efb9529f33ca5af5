/*
 * Stores the currently selected campaign as JSON in a preferences file and exposes it through one
 * process-wide object. Each read deserializes from the store, and each write serializes straight
 * back, so no copy is held in memory. The migrator base class and the lazily built JSON store both
 * name the same preferences file.
 */
package com.lorberix.mea.pegasus.ui.booking.returnflightoffer

import android.annotation.SuppressLint
import app.context.AppContextProvider
import app.flow2.EncryptedPreferencesMigrator
import app.model3.PgsCampaign
import app.preferences.Resettable
import app.storage.JsonPreferenceStore
import app.util4.BooleanUtils
import com.google.gson.reflect.TypeToken

@SuppressLint("StaticFieldLeak")
object CampaignManager : EncryptedPreferencesMigrator(
    AppContextProvider.getContext().applicationContext,
    "PREF_NAME_CAMPAIGN_MANAGE"
), Resettable {

    private const val KEY_SELECTED_CAMPAIGN = "KEY_SELECTED_CAMPAIGN"

    /**
     * Created on first access rather than when the object is initialised.
     */
    private val campaignPreferences: JsonPreferenceStore by lazy {
        JsonPreferenceStore(
            AppContextProvider.getContext().applicationContext,
            "PREF_NAME_CAMPAIGN_MANAGE"
        )
    }

    /** This object itself, for callers that go through CampaignManager.instance. */
    val instance: CampaignManager
        get() = this

    @JvmName("instanceOf")
    fun getInstance(): CampaignManager = this

    var selectedCampaign: PgsCampaign?
        get() {
            // The Type tells the store which class to rebuild from the stored JSON, and null is
            // passed as the fallback.
            val type = object : TypeToken<PgsCampaign>() {}.type
            return campaignPreferences.getJsonValue(KEY_SELECTED_CAMPAIGN, null, type)
        }
        set(value) {
            campaignPreferences.putJsonValue(KEY_SELECTED_CAMPAIGN, value)
        }

    @JvmName("selectedCampaignOf")
    fun getSelectedCampaign(): PgsCampaign? = selectedCampaign

    fun hasSelectedCampaign(): Boolean {
        return BooleanUtils.isTrue(selectedCampaign?.offerCampaign)
    }

    @JvmName("selectCampaign")
    fun setSelectedCampaign(value: PgsCampaign?) {
        selectedCampaign = value
    }

    /** Forgets the selected campaign. */
    override fun clear() {
        // Goes through the setter, so clearing uses the same store write as selecting a campaign.
        selectedCampaign = null
    }

    override fun reset() {
        // Hands the store's migrateKeys only the selected-campaign key, which is the one key this
        // object writes.
        campaignPreferences.migrateKeys(listOf(KEY_SELECTED_CAMPAIGN))
    }
}
