/*
 * Builds the item lists for the additional services screen and routes taps on them.
 * getServiceModelsForMode picks either the offline list of one entry or the full online list,
 * which ends with one item holding the three external services from getExternalServiceModels.
 * Internal taps branch on navigationFlow to open a fragment or activity destination through the
 * view. External taps open a URL with a loading dialog, and both kinds of tap send analytics
 * events first. All labels come from LocalizedStrings at build time, and the analytics mapping
 * compares against those same strings.
 */
package app.additionalservices

import analytics2.AnalyticsTracker
import android.os.Bundle
import app.flow2.AppDataResetter
import app.flow2.ConfigPreferences
import app.base.dialog.BaseDialogPresenter
import com.lorberix.mea.pegasus.ui.common.offlinecafe.PelleNixFragment
import com.lorberix.mea.pegasus.ui.common.obtemex.ObteMexActivity
import com.lorberix.mea.pegasus.ui.giftcard.landing.GiftCardLandingActivity
import com.renbefen.pegasus.R
import app.externalservice.ExternalServiceListViewHolder
import app.externalservice.ExternalServiceUIModel
import internalservice.InternalServiceUiModel
import app.localization.LocalizedStrings
import mvp2.BackNavigationWarningHost
import app.pellenix.PdfType
import analytics4.Analytics
import analytics4.AnalyticsEvent

/**
 * Holds no screen state of its own; every list is rebuilt from LocalizedStrings and
 * ConfigPreferences on each call.
 */
class AdditionalServicesPresenter(
    private val appInitManager: AppDataResetter
) : BaseDialogPresenter<BackNavigationWarningHost>() {

    /**
     * Hands the presenter's event bus to the resetter so it can reset user data.
     */
    fun initAppManager() {
        appInitManager.resetUserData(getEventBus())
    }

    /**
     * Each entry's loading message is one shared template filled with a service-specific message,
     * so the three dialogs differ only in that part. The titles here are the same strings
     * trackMainMenuServiceClick matches to pick its analytics label.
     */
    fun getExternalServiceModels(): List<ExternalServiceUIModel> {
        return listOf(
            ExternalServiceUIModel(
                R.string.mainMenu_addServices_fastTrack_image,
                R.drawable.blue_overlay_1,
                LocalizedStrings.getString(R.string.mainMenu_addServices_fastTrack_label),
                LocalizedStrings.getString(R.string.general_fastTrack_url),
                LocalizedStrings.getString(
                    R.string.general_hotelCarReservationLoading_message,
                    LocalizedStrings.getString(R.string.general_fastTrack_message)
                )
            ),
            ExternalServiceUIModel(
                R.string.mainMenu_addServices_carRental_image,
                R.drawable.blue_overlay_2,
                LocalizedStrings.getString(R.string.mainMenu_addServices_carRental_label),
                LocalizedStrings.getString(R.string.general_rentCar_url),
                LocalizedStrings.getString(
                    R.string.general_hotelCarReservationLoading_message,
                    LocalizedStrings.getString(R.string.general_carFirm_message)
                )
            ),
            ExternalServiceUIModel(
                R.string.mainMenu_addServices_hotelReservation_image,
                R.drawable.blue_overlay_3,
                LocalizedStrings.getString(R.string.mainMenu_addServices_hotelReservation_label),
                LocalizedStrings.getString(R.string.general_hotelReservation_url),
                LocalizedStrings.getString(
                    R.string.general_hotelCarReservationLoading_message,
                    LocalizedStrings.getString(R.string.general_hotelFirm_message)
                )
            ),
        )
    }

    /**
     * List order is display order. The IFE entry appears only when
     * ConfigPreferences.isDisplayIfe is true. All external services are added last, as one
     * single list item.
     */
    fun getInternalServiceModels(): AdditionalServicesActivityUIModel {
        val list = arrayListOf<AdditionalServicesUiModel>()

        // With the flag off the online list has six items; with it on it has seven, and IFE comes
        // first.
        if (ConfigPreferences.isDisplayIfe) {
            list.add(
                InternalServiceUiModel(
                    R.string.mainMenu_addServices_ife_image,
                    R.drawable.add_services_ife_overlay,
                    LocalizedStrings.getString(R.string.mainMenu_addServices_ife_title),
                    LocalizedStrings.getString(R.string.mainMenu_addServices_ife_button),
                    navigationFlow = 18
                )
            )
        }

        list.add(
            InternalServiceUiModel(
                R.string.mainMenu_addServices_meal_image,
                R.drawable.add_services_meal_overlay,
                LocalizedStrings.getString(R.string.mainMenu_addServices_meal_title),
                LocalizedStrings.getString(R.string.mainMenu_addServices_meal_label),
                navigationFlow = 4
            )
        )

        // Same entry as the offline list uses, so a tap routes through flow 19 in both modes.
        list.add(
            InternalServiceUiModel(
                R.string.offlineMode_additionalServices_inFlightMenu_image,
                R.drawable.add_services_offline_cafe_overlay,
                LocalizedStrings.getString(R.string.offlineMode_pegasusCafe_additionalServicesButton_title),
                LocalizedStrings.getString(R.string.offlineMode_pegasusCafe_additionalServicesExplanation_label),
                navigationFlow = 19
            )
        )

        list.add(
            InternalServiceUiModel(
                R.string.mainMenu_addServices_seat_image,
                R.drawable.add_services_seat_overlay,
                LocalizedStrings.getString(R.string.mainMenu_addServices_seat_title),
                LocalizedStrings.getString(R.string.mainMenu_addServices_seat_label),
                navigationFlow = 3
            )
        )

        list.add(
            InternalServiceUiModel(
                R.string.mainMenu_addServices_baggage_image,
                R.drawable.add_services_baggage_overlay,
                LocalizedStrings.getString(R.string.mainMenu_addServices_baggage_title),
                LocalizedStrings.getString(R.string.mainMenu_addServices_baggage_label),
                navigationFlow = 5
            )
        )

        // Flow 14 is handled apart from the others in onInternalServiceClick and gets its own
        // purchase event.
        list.add(
            InternalServiceUiModel(
                R.string.mainMenu_addServices_giftCard_image,
                R.drawable.add_services_gift_card_overlay,
                LocalizedStrings.getString(R.string.mainMenu_addServices_giftCard_title),
                LocalizedStrings.getString(R.string.mainMenu_addServices_giftCard_label),
                navigationFlow = 14
            )
        )

        list.add(ExternalServiceListViewHolder.UIModel(getExternalServiceModels()))
        return AdditionalServicesActivityUIModel(list)
    }

    /**
     * Offline mode returns a list with no external services item, so the adapter then creates only
     * internal service holders.
     */
    fun getServiceModelsForMode(isOfflineMode: Boolean): AdditionalServicesActivityUIModel {
        return if (isOfflineMode) getOfflineServiceModels() else getInternalServiceModels()
    }

    /**
     * Offline mode shows only the in-flight menu entry, which opens an PelleNixFragment.
     */
    fun getOfflineServiceModels(): AdditionalServicesActivityUIModel {
        return AdditionalServicesActivityUIModel(
            listOf(
                InternalServiceUiModel(
                    R.string.offlineMode_additionalServices_inFlightMenu_image,
                    R.drawable.add_services_offline_cafe_overlay,
                    LocalizedStrings.getString(R.string.offlineMode_pegasusCafe_additionalServicesButton_title),
                    LocalizedStrings.getString(R.string.offlineMode_pegasusCafe_additionalServicesExplanation_label),
                    navigationFlow = 19
                )
            )
        )
    }

    /**
     * Tracking runs before the URL is opened and is keyed by the model's title.
     */
    fun onExternalServiceClick(model: ExternalServiceUIModel) {
        trackMainMenuServiceClick(model.title)
        view.openUrlWithDialog(model.url, model.loadingDialogMessage)
    }

    fun onInternalServiceClick(model: InternalServiceUiModel) {
        // Example: the meal entry has flow 4, so it falls to the else branch, sends the label
        // "Extra - Buy a Meal" and opens ObteMexActivity.buildDestination(4). Flows 19 and 14
        // never reach trackNavigationFlow.
        when (model.navigationFlow) {
            19 -> {
                // Always opens the PDF type DOMESTIC, and this branch sends no analytics event.
                view.onNavigationEvent(PelleNixFragment.newInstance(PdfType.DOMESTIC))
            }
            14 -> {
                trackGiftCardPurchase()
                view.onNavigationEvent(GiftCardLandingActivity.Navigation.createInfo())
            }
            else -> {
                trackNavigationFlow(model.navigationFlow)
                view.onNavigationEvent(ObteMexActivity.buildDestination(model.navigationFlow))
            }
        }
    }

    /**
     * Matches the title against the current localized labels, so titles must come from the same
     * strings; any other title sends an empty label. The redirection event is sent on every call,
     * matched or not.
     */
    fun trackMainMenuServiceClick(title: String) {
        val label = when {
            title == LocalizedStrings.getString(R.string.mainMenu_addServices_hotelReservation_label) -> "Hotel Reservation"
            title == LocalizedStrings.getString(R.string.mainMenu_addServices_carRental_label) -> "Car Rental and Transfers"
            title == LocalizedStrings.getString(R.string.mainMenu_addServices_fastTrack_label) -> "Fast Track"
            else -> ""
        }

        // Sent under the "Main Menu" category, which trackNavigationFlow shares.
        AnalyticsTracker.sendGaEvent("Main Menu", label)
        Analytics.trackEvent(AnalyticsEvent.BookingEventType.REDIRECTION)
    }

    fun trackNavigationFlow(navigationFlow: Int) {
        // Only flows 3, 4, 5 and 18 have labels; any other flow still sends the event with an
        // empty label.
        val label = when (navigationFlow) {
            3 -> "Extra - Buy a Seat"
            5 -> "Extra - Buy a Baggage"
            4 -> "Extra - Buy a Meal"
            18 -> "IFE - Go To Funnel - MainMenu"
            else -> ""
        }
        AnalyticsTracker.sendGaEvent("Main Menu", label)
    }

    /**
     * Logs with an empty Bundle, so the event carries no parameters.
     */
    fun trackGiftCardPurchase() {
        AnalyticsTracker.logEvent("Buy GiftCard", Bundle())
    }
}
