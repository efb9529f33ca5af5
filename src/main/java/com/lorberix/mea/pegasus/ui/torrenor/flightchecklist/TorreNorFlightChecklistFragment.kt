/*
 * Shows a pre-flight checklist screen built with Compose from a Parcelable UI model that arrives
 * in the fragment arguments. createRoute packs that model under KEY_UI_MODEL into a navigation
 * event, and the uiModel delegate reads it back by the same key. setupViews turns it into content
 * for FlightChecklistContent, taking the checklist items from the view model. Links reach
 * openUrlResource two ways: from the content's button, and from the view model's events, which are
 * collected once the view exists.
 */
package com.lorberix.mea.pegasus.ui.torrenor.flightchecklist

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import analytics2.AnalyticsTracker
import app.errors.BaseViewBindingActivity
import app.ui.binding.FlightChecklistBinding
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import animation.collectInViewLifecycle
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.mvp.presenter.ToolbarModel
import analytics3.ScreenName
import torrenor.ui.FlightChecklistContent
import torrenor.ui.TorreNorFlightChecklistContentUIModel
import torrenor.checklist.FlightChecklistUiModel as TorreNorFlightChecklistUIModel
import torrenor.checklist.FlightChecklistViewModel
import unnamed.ExtraDelegate

@AndroidEntryPoint
class TorreNorFlightChecklistFragment :
    Hilt_TorreNorFlightChecklistFragment<FlightChecklistBinding>(FlightChecklistBinding::inflateAndAttach) {
    override val viewModel: FlightChecklistViewModel by viewModels()

    /**
     * The non-null cast throws if the arguments lack a model under KEY_UI_MODEL, so the screen
     * must be opened with the bundle from createRoute.
     */
    private val uiModel: TorreNorFlightChecklistUIModel by ExtraDelegate { _, _ ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as TorreNorFlightChecklistUIModel
    }

    override fun FlightChecklistBinding.setupViews() {
        fragmentTorreNorFlightChecklistCompose.setContent {
            // The item list depends on both isDomestic and isFakeDomestic, and the view model
            // computes it once when this content is set.
            FlightChecklistContent(
                uiModel = TorreNorFlightChecklistContentUIModel(
                    fromCity = uiModel.fromCity,
                    toCity = uiModel.toCity,
                    isDomestic = uiModel.isDomestic,
                    flightDateTime = uiModel.flightDateTime,
                    checklistTitle = LocalizedStrings.getString(R.string.torreNor_flightPreparationArea_neccesaryItems_informationText),
                    checklistItemList = viewModel.loadChecklistItems(
                        isDomestic = uiModel.isDomestic,
                        isFakeDomestic = uiModel.isFakeDomestic
                    ),
                    checklistTimaticInfoMessage = LocalizedStrings.getString(R.string.torreNor_flightPreparationArea_international_timatic_informationText),
                    checklistTimaticButtonText = LocalizedStrings.getString(R.string.torreNor_flightPreparationArea_international_control_button),
                    onClickTimaticButton = {
                        openUrlResource(R.string.serviceBanners_timatic_viewDetails_url)
                    }
                )
            )
        }
    }

    /**
     * The getter builds a new ToolbarModel on every read, so the title follows the current
     * localized string.
     */
    override val toolbarModel: ToolbarModel get() = createToolbarConfig()

    fun createToolbarConfig(): ToolbarModel {
        return ToolbarModel(
            title = LocalizedStrings.getString(R.string.torreNor_flightPreparationArea_title)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collecting starts here, after super, because it is bound to the view lifecycle that
        // exists only from this point.
        observeOpenUrlEvents()
    }

    fun observeOpenUrlEvents() {
        // Each emitted value is a string resource id naming a URL, passed straight to
        // openUrlResource.
        collectInViewLifecycle(viewModel.events) { urlResId -> openUrlResource(urlResId) }
    }

    /**
     * The resource id is resolved to a URL through LocalizedStrings, then opened behind a
     * redirection dialog, but only when the host activity is a BaseViewBindingActivity.
     */
    private fun openUrlResource(@StringRes urlResId: Int) {
        (activity as? BaseViewBindingActivity<*>)?.openUrlWithDialog(
            LocalizedStrings.getString(urlResId),
            LocalizedStrings.getString(R.string.general_urlRedirection_text)
        )
        // This event is logged whether or not the dialog could be shown.
        AnalyticsTracker.instance.trackEvent("Check Travel Documents")
    }

    companion object ChecklistFragmentFactory {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * The model travels inside the event's bundle, and the destination is fixed to the flight
         * checklist content modal.
         */
        fun createRoute(uiModel: TorreNorFlightChecklistUIModel): PgsNavigationEvent {
            val destination = ContentModalType.TRAVEL_ASSISTANT_FLIGHT_CHECKLIST
            val args = Bundle().apply {
                putParcelable(KEY_UI_MODEL, uiModel)
            }
            return PgsNavigationEvent(
                bundle = args,
                contentModalType = destination
            )
        }

        fun newInstance(): TorreNorFlightChecklistFragment {
            return TorreNorFlightChecklistFragment()
        }
    }

    fun getScreenType(): ScreenName = ScreenName.TRAVEL_ASSISTANT_FLIGHT_CHECKLIST_SCREEN
}
