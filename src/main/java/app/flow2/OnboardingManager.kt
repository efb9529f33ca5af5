/*
 * Decides whether and which onboarding flow to show, and builds the page models for each flow.
 * Show-flags are kept in a JSON shared-preferences store under fixed keys. The new-user flow needs
 * an empty stored version and a flag that is absent or true. Flexible search needs its flag and an
 * app version of at least 2.18.0. Page builders read localized strings and one remote-config
 * title, and attach the two button callbacks they receive to the login page.
 */
package app.flow2

import android.content.Context
import android.text.SpannableString
import app.storage.JsonSharedPreferenceStore
import app.localization.LocalizedStrings.getString
import app.navigation5.ActivityNavigationEvent
import app.cards2.DeviceInfo2
import app.version.VersionComparator
import com.lorberix.mea.pegasus.ui.onboarding.FeatureOnboardingActivity
import com.lorberix.mea.pegasus.ui.onboarding.NewUserOnboardingActivity
import com.renbefen.pegasus.R
import onboarding.FeatureOnboardingCoverModel
import onboarding.NewUserBolBolOnboardingItemModel
import onboarding.NewUserOnboardingItemModel
import onboarding.OnboardingItem
import onboarding.OnboardingItemModel
import onboarding.OnboardingItemWithActionModel
import onboarding.OnboardingModel
import onboarding.OnboardingType
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider

class OnboardingManager constructor(applicationContext: Context) {
    private val cards = ArrayList<OnboardingItemModel>()
    private val context: Context
    /**
     * When false, only shouldShowOnboarding is forced to false. The individual shouldShow checks
     * and getOnboardingIntent ignore this field.
     */
    var enabled = true
    /**
     * Holds the last result of buildPages. Each call clears and refills this same list, so a list
     * returned earlier changes with the next call.
     */
    private val pages = ArrayList<OnboardingItem>()
    private val preferences: JsonSharedPreferenceStore

    init {
        // Every flag below is read from and written to this one store.
        this.preferences = JsonSharedPreferenceStore(applicationContext, "onboardingSharedPreferences")
        this.context = applicationContext
    }

    /**
     * The general label is passed both as the message's format argument and, paired with a bold
     * text style, as the text to emphasise.
     */
    fun buildCoverScreen(): FeatureOnboardingCoverModel {
        return FeatureOnboardingCoverModel(
            getString(R.string.onboarding_torreNor_coverScreen_title),
            getString(R.string.onboarding_torreNor_coverScreen_message, getString(R.string.general_torreNor_label)),
            listOf(
                Pair(
                    getString(R.string.general_torreNor_label),
                    R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
                )
            )
        )
    }

    fun buildPages(firstButtonAction: () -> Unit, secondButtonAction: () -> Unit): List<OnboardingItem> {
        pages.clear()
        pages.addAll(buildOnboardingScreens(firstButtonAction, secondButtonAction))
        return pages
    }

    /**
     * Builds three rows of icon plus styled text. Rows 1 and 3 insert a string into their text and
     * then style that same string bold, so the bold styling relies on the inserted text appearing
     * in the formatted result. Row 2 gets only the base style.
     */
    fun buildFlexibleSearchItems(): List<Pair<Int, SpannableString>> {
        val calendarText = getString(
            R.string.onboarding_flexibleSearchListItem1_text,
            getString(R.string.onboarding_flexibleSearchListItem1CalendarGraph_text)
        )
        return listOf(
            Pair(
                R.drawable.ic_onboarding_calendar,
                SpannableTextHelper.styleSubstrings(
                    context,
                    calendarText,
                    R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey600,
                    Pair(
                        getString(R.string.onboarding_flexibleSearchListItem1CalendarGraph_text),
                        R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_Grey600
                    )
                )
            ),
            Pair(
                R.drawable.ic_onboarding_star,
                SpannableTextHelper.styleSubstrings(
                    context,
                    getString(R.string.onboarding_flexibleSearchListItem2_text),
                    R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey600
                )
            ),
            Pair(
                R.drawable.ic_onboarding_graph,
                SpannableTextHelper.styleSubstrings(
                    context,
                    getString(
                        R.string.onboarding_flexibleSearchListItem3_text,
                        getString(R.string.onboarding_flexibleSearchListItem3Cheap_text)
                    ),
                    R.style.PGSTextAppearance_FootnoteText_RobotoRegular_Grey600,
                    Pair(
                        getString(R.string.onboarding_flexibleSearchListItem3Cheap_text),
                        R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_Grey600
                    )
                )
            )
        )
    }

    /**
     * Returns a new list each call with three pages in fixed order: flexible search, safety, then
     * a login page. The login page's title comes from remote config, and it carries both button
     * callbacks.
     */
    fun buildOnboardingScreens(firstButtonAction: () -> Unit, secondButtonAction: () -> Unit): List<OnboardingItem> {
        val pages = ArrayList<OnboardingItem>()
        pages.add(
            OnboardingItemModel(
                OnboardingType.FLEXIBLE_SEARCH,
                getString(R.string.onboarding_flexibleSearch_screen_title),
                getString(R.string.onboarding_flexibleSearch_screen_message),
                listItems = buildFlexibleSearchItems()
            )
        )
        pages.add(
            OnboardingItemModel(
                OnboardingType.SAFETY,
                getString(R.string.onboarding_covid19_title),
                getString(R.string.onboarding_covid19_message, getString(R.string.onboarding_covid19_boldPart_message)),
                listOf(
                    Pair(
                        getString(R.string.onboarding_covid19_boldPart_message),
                        R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase
                    )
                )
            )
        )
        pages.add(
            OnboardingItemWithActionModel(
                OnboardingType.BOLBOL,
                RemoteConfigProvider.getRemoteConfig(OnboardingKey.ONBOARDING_101_SCREEN4_TITLE_KEY),
                getString(R.string.onboarding_bolbolLogin_message),
                firstButtonAction = firstButtonAction,
                secondButtonAction = secondButtonAction
            )
        )
        return pages
    }

    /**
     * Uses the same test as shouldShowNewUserOnboarding. Whenever that test fails, the feature
     * onboarding screen is chosen.
     */
    fun getOnboardingIntent(): ActivityNavigationEvent {
        return if (shouldShowNewUserOnboarding()) {
            NewUserOnboardingActivity.createScreenConfig()
        } else {
            FeatureOnboardingActivity.createScreenConfig()
        }
    }

    /**
     * Builds three new-user pages, each with two animation file names. Only the last page takes
     * its title from remote config and carries the two button callbacks.
     */
    fun buildNewUserScreens(firstButtonAction: () -> Unit, secondButtonAction: () -> Unit): List<OnboardingModel> {
        val items = ArrayList<OnboardingModel>()
        items.add(NewUserOnboardingItemModel(
            getString(R.string.onboarding_notificationRequest_title),
            getString(R.string.onboarding_notificationRequest_text),
            extraInfo = false,
            lottieFileNameTr ="onboarding_new_user_screen1_new.json", lottieFileNameEng = "onboarding_new_user_screen1_eng_new.json"
        ))
        items.add(NewUserOnboardingItemModel(
            getString(R.string.onboarding_locationRequest_title),
            getString(R.string.onboarding_locationRequest_text),
            extraInfo = false,
            lottieFileNameTr = "onboarding_new_user_screen2_new.json", lottieFileNameEng = "onboarding_new_user_screen2_eng_new.json"
        ))
        items.add(NewUserBolBolOnboardingItemModel(
            RemoteConfigProvider.getRemoteConfig(OnboardingKey.ONBOARDING_101_SCREEN4_TITLE_KEY),
            getString(R.string.onboarding_bolbolLogin_message),
            firstButtonAction,secondButtonAction,
            lottieFileNameTr = "onboarding_new_user_screen3_new.json", lottieFileNameEng = "onboarding_new_user_screen3_eng_new.json"
        ))
        return items
    }

    /**
     * True whenever VersionComparator.compare returns anything but -1 for the app version against
     * the argument.
     */
    fun isVersionAtLeast(version: String): Boolean {
        return VersionComparator.compare(DeviceInfo2.getAppVersion(context), version) != -1
    }

    fun shouldShowNewUserOnboarding(): Boolean {
        // The flag defaults to true when it was never stored, so the flow is shown until
        // disableNewUserOnboarding runs, but only while VersionPrefs.version is null or empty.
        return VersionPrefs.version.isNullOrEmpty() &&
                preferences.getJsonValue(KEY_NEW_USER_ONBOARDING_SHOULD_SHOW, true, Boolean::class.java)
    }

    fun shouldShowFlexibleSearchOnboarding(): Boolean {
        // The flag defaults to true, and the check also requires isVersionAtLeast("2.18.0"). Both
        // must hold.
        return (preferences.getJsonValue(KEY_FLEXIBLE_SEARCH_ONBOARDING_SHOULD_SHOW, true, Boolean::class.java) &&
                isVersionAtLeast("2.18.0"))
    }

    fun shouldShowLuggageMeasurementOnboarding(): Boolean {
        // Unlike the other flags, this one defaults to false. Only
        // enableLuggageMeasurementOnboarding sets it.
        return preferences.getJsonValue(
            KEY_LUGGAGE_MEASUREMENT_ONBOARDING_SHOULD_SHOW,
            false,
            Boolean::class.java
        )
    }
    fun disableFlexibleSearchOnboarding() {
        // Writes false, so later calls to shouldShowFlexibleSearchOnboarding return false.
        preferences.putJsonValue(KEY_FLEXIBLE_SEARCH_ONBOARDING_SHOULD_SHOW, false)
    }

    fun disableNewUserOnboarding() {
        preferences.putJsonValue(KEY_NEW_USER_ONBOARDING_SHOULD_SHOW, false)
    }

    fun enableLuggageMeasurementOnboarding() {
        preferences.putJsonValue(KEY_LUGGAGE_MEASUREMENT_ONBOARDING_SHOULD_SHOW, true)
    }

    fun shouldShowOnboarding(): Boolean {
        // The luggage flag plays no part here. Only the new-user and flexible-search checks count.
        return if (!enabled) {
            false
        } else shouldShowNewUserOnboarding() || shouldShowFlexibleSearchOnboarding()

    }

    /**
     * These strings are the keys under which the flags are stored. Changing one makes its check
     * fall back to the default value.
     */
    companion object {
        private const val KEY_NEW_USER_ONBOARDING_SHOULD_SHOW = "KEY_NEW_USER_ONBOARDING_SHOULD_SHOW"
        private const val KEY_FLEXIBLE_SEARCH_ONBOARDING_SHOULD_SHOW = "KEY_FLEXIBLE_SEARCH_ONBOARDING_SHOULD_SHOW"
        private const val KEY_LUGGAGE_MEASUREMENT_ONBOARDING_SHOULD_SHOW = "KEY_LUGGAGE_MEASUREMENT_ONBOARDING_SHOULD_SHOW"
    }
}
