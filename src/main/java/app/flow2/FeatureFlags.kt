/*
 * Holds the configuration parameters sent by the server and derives feature flags from them, plus
 * one flag kept in shared preferences. updateFromResponse replaces the whole parameter list. Each
 * flag getter then searches that list by code and falls back to a fixed default when the code is
 * missing. The connectEnable parameter drives event collecting: its value is written to
 * preferences and passed to AppConnectManager, which keeps the stored flag and the manager in
 * step.
 */
package app.flow2

import android.annotation.SuppressLint
import api.dto.AppInitResponse
import app.connect.AppConnectManager
import app.context.AppContextProvider
import app.model3.PgsConfigParameter
import app.preferences.PreferenceBase
import app.util4.orFalse

/**
 * The context held by this singleton is the application context.
 */
@SuppressLint("StaticFieldLeak")
object FeatureFlags : PreferenceBase(AppContextProvider.context.applicationContext, "configParamSharedPreferences") {
    /**
     * Starts empty, so every list-based flag returns its default until updateFromResponse runs.
     * Only code inside this object can replace it.
     */
    var configItems: List<PgsConfigParameter> = ArrayList()
        private set

    /**
     * Unlike the other flags, this one is read from preferences, so it outlasts a restart. It
     * reads true when it was never written.
     */
    val isKeyEventCollectingEnabled
        get() = getBoolean(Key.KEY_EVENT_COLLECTING_ENABLED, true)

    val isBookingSignupAvailable
        get() = configItems.find { it.code == "bookingSignupAvailable" }?.isActive
            ?: false

    val isCommissionEnabled
        get() = configItems.find { it.code == "commissionEnable" }?.isActive
            ?: false

    val isDisplayCheckinMeal
        get() = configItems.find { it.code == "displayCheckinMeal" }?.isActive
            ?: false

    val isDocumentReaderEnabled
        get() = configItems.find { it.code == "documentReader" }?.isActive
            ?: false

    val isGroupPnrEnabled
        get() = configItems.find { it.code == "groupPnr" }?.isActive
            ?: false

    val isDisplayHesOnProfile
        get() = configItems.find { it.code == "displayHesOnProfile" }?.isActive
            ?: false

    val isDisplayIfe
        get() = configItems.find { it.code == "displayIfe" }?.isActive
            ?: false

    val isInvoluntaryControlEnabled
        get() = configItems.find { it.code == "involuntaryControlEnable" }?.isActive
            ?: false

    /**
     * Defaults to true when the code is absent, as isDisplaySemiForcedLogin does. The other ?:
     * flags default to false.
     */
    val isNumericPasswordEnabled
        get() = configItems.find { it.code == "numericPasswordEnable" }?.isActive
            ?: true

    val isOreEnabled
        get() = configItems.find { it.code == "ORE" }?.isActive.orFalse()

    val isDisplayBolPuanSwitch
        get() = configItems.find { it.code == "displayBolPuanSwitch" }?.isActive
            ?: false

    val isDisplayPrm
        get() = configItems.find { it.code == "displayPrm" }?.isActive
            ?: false

    val isRreEnabled
        get() = configItems.find { it.code == "RRE" }?.isActive.orFalse()

    val isCreEnabled
        get() = configItems.find { it.code == "CRE" }?.isActive.orFalse()

    val isDisplaySemiForcedLogin
        get() = configItems.find { it.code == "displaySemiForcedLogin" }?.isActive
            ?: true

    val isHideSignupModalButtons
        get() = configItems.find { it.code == "hideSignupModalButtons" }?.isActive
            ?: false

    /**
     * Forces the switch flag on and turns event collecting back on, both in preferences and in the
     * connect manager.
     */
    fun resetBolPuanSwitch() {
        applyBolPuanSwitchDefaults()
        setConnectEnabled(enabled = true)
    }

    /**
     * Changes the matching item in place. It does nothing when the server sent no
     * displayBolPuanSwitch entry, and the change is lost at the next updateFromResponse.
     */
    fun applyBolPuanSwitchDefaults() {
        configItems.find { it.code == "displayBolPuanSwitch" }?.apply {
            isActive = true
            ffUsage = false
        }
    }

    private fun setKeyEventCollectingEnabled(value: Boolean) {
        putBoolean(Key.KEY_EVENT_COLLECTING_ENABLED, value)
    }

    fun updateFromResponse(response: AppInitResponse) {
        // A null list becomes an empty list, which puts every list-based flag back to its default.
        configItems = response.configParameterList?.map {
            PgsConfigParameter(it)
        } ?: listOf()

        // Connect stays enabled when the server sends no parameter for it
        configItems.find { it.code == "connectEnable" }?.apply {
            // apply returns its non-null receiver, so the ?: branch runs only when find returns
            // null. For example, connectEnable with isActive false disables collecting, while a
            // response without that code enables it.
            setConnectEnabled(isActive)
        } ?: setConnectEnabled(true)
    }

    /**
     * The preference is written first, then the manager is told, so both always receive the same
     * value.
     */
    private fun setConnectEnabled(enabled: Boolean) {
        setKeyEventCollectingEnabled(enabled)
        AppConnectManager.setEventCollectingEnabled(enabled)
    }

    object Key {
        const val KEY_EVENT_COLLECTING_ENABLED = "keyEventCollectingEnabled"
    }
}

/** The same flags under the name the screens read them by. */
typealias ConfigPreferences = FeatureFlags
