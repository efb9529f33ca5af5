/*
 * Drives a best-deal home-screen widget. refreshWidget follows the best-deals config flow and,
 * while the remote flag is on, makes a Retrofit request and shows one randomly picked deal from
 * the reply. The stored model in BestDealsWidgetPrefs is the fallback: uiModel starts from it,
 * failures reload it, and a successful result is written back with its currency and save date.
 * Stations come from a destination flow that is collected on the IO dispatcher and handled on the
 * main one, and each successful load of them triggers a refresh. Every fetch outcome except an
 * empty deal list ends with BestDealsWidget.sendAction().
 */
package com.lorberix.mea.pegasus.ui.widgets.bestdeals

import android.content.Context
import android.widget.RemoteViews
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorberix.mea.pegasus.api.VellaLixApi
import com.lorberix.mea.pegasus.api.CommonApi
import api.dto.BestDealResponse
import api.dto.GetBestDealRequest
import app.velnera.BestDealsConfigUseCase
import app.common.result.ViewState
import app.destination.DestinationRepository
import app.localization.LocalizationHelper
import app.network3.RetrofitProvider
import app.port.model.PortContentUIModel
import app.remote.CommonDataSource
import app.remoteconfig.RemoteConfig2
import app.util4.BooleanUtils
import app.widget.WidgetImageViewConfig
import app.widget.WidgetUpdater
import bestdeals.widget.BestDealsWidgetPrefs
import currency2.CurrencyHelper
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.context.AppContextProvider

/**
 * Both dispatchers default to Main and IO and can be replaced through the constructor.
 */
class BestDealsViewModel(
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    companion object {
        const val MAX_DEALS = 8
    }

    /**
     * Built only on first use, which is inside refreshWidget; it reads AppContextProvider.context
     * at that point.
     */
    private val repository: BestDealsConfigUseCase by lazy {
        val retrofit = RetrofitProvider
        val commonApi = retrofit.getApi(CommonApi::class)
        val commonRemote = CommonDataSource(commonApi)
        BestDealsConfigUseCase(commonRemote, AppContextProvider.context.applicationContext)
    }

    /**
     * Filled by getStorage. While no app context exists it stays null, so every storage call
     * becomes a no-op.
     */
    private var storage: BestDealsWidgetPrefs? = null
    private var refreshJob: Job? = null
    private var loadJob: Job? = null

    private var stations: List<PortContentUIModel> = listOf()

    /**
     * Runs during construction and depends on storage being declared above it. If storage were
     * declared below, the null initializer of storage would run afterwards and wipe the instance
     * that getStorage created here.
     */
    var uiModel: BestDealsWidgetUIModel = loadUiModel()
        private set

    fun initialize(context: Context) {
        loadStations(context)
    }

    fun updateWidgets(appWidgetIds: IntArray) {
        getStorage()?.setWidgetIds(appWidgetIds)
    }

    private fun publishUiModel(uiModel: BestDealsWidgetUIModel) {
        getStorage()?.setUiModel(uiModel)
    }

    fun clearWidgetView() {
        getStorage()?.clearUiModel()
    }

    fun updateWidgetImage(
        context: Context,
        views: RemoteViews,
        appWidgetIds: IntArray,
        imageViewId: Int
    ) {
        // A missing background URL is passed on as an empty string.
        val config = WidgetImageViewConfig(
            imageViewId,
            uiModel.backgroundImageUrl.orEmpty(),
            1024,
            1024,
            20
        )

        WidgetUpdater.updateImage(context, views, appWidgetIds, config)
    }

    fun cancelLoading() {
        loadJob?.cancel()
    }

    fun refreshWidget(context: Context) {

        // Both checks read the stored model, not uiModel. A stale currency or a date from an
        // earlier day drops the stored model, so later fallbacks load the default.
        if (isCurrencyChanged() || isDateExpired()) {
            clearWidgetView()
        }

        // Cancelling the previous job keeps a single collector on the config flow. Each emission
        // checks the flag again and either fetches or only notifies the widget.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            repository.bestDealsConfig()
                .collectLatest {
                    if (RemoteConfig2.isBestDealsConfigEnabled(context)) {
                        fetchBestDeals(context)
                    } else {
                        BestDealsWidget.sendAction()
                    }
                }
        }
    }

    private fun loadStations(context: Context) {
        // A load starts only while the list is empty. Once stations are filled, later calls do
        // nothing.
        if (stations.isNotEmpty()) {
            return
        }

        loadJob?.cancel()
        loadJob = viewModelScope.launch(ioDispatcher) {
            DestinationRepository.observeDestinations()
                .collectLatest { state ->
                    withContext(mainDispatcher) {
                        when (state) {
                            ViewState.Loading,
                            ViewState.Idle -> {
                            }

                            is ViewState.Error -> {
                            }

                            is ViewState.Success -> {
                                // Each Success replaces the whole list and calls refreshWidget
                                // again, so every new destination emission also refreshes the
                                // widget.
                                stations = state.data.map {
                                    PortContentUIModel(it.toEntity())
                                }

                                refreshWidget(context)
                            }
                        }
                    }
                }
        }
    }

    fun isCurrencyChanged(): Boolean {
        val selectedCurrency = CurrencyHelper.selectedCurrency
            .ifEmpty { "TL" }
        // An empty selection counts as "TL". With a stored currency of "TL" and no selection the
        // result is false, but a selection of "EUR" gives true.
        return loadUiModel().currency !=  selectedCurrency
    }

    fun isDateExpired(): Boolean {
        val lastSavedDate = loadUiModel().lastSavedDate
        // A model saved yesterday gives true. One saved today gives false. A missing date passes
        // null to BooleanUtils.isTrue.
        return BooleanUtils.isTrue(lastSavedDate?.isBefore(LocalDate.now()))
    }

    private fun fetchBestDeals(context: Context) {
        val selectedCurrency = CurrencyHelper.selectedCurrency
            .ifEmpty { "TL" }
        val currentLanguage =
            LocalizationHelper.getPersistedLocale(context).language

        // domestic is true only when the persisted locale language is "tr".
        val call =
            RetrofitProvider.getApi(VellaLixApi::class).getBestDeal(
                request = GetBestDealRequest(
                    currency = selectedCurrency,
                    domestic = currentLanguage == "tr",
                    widgetRequest = true
                )
            )

        // The request runs asynchronously, so refreshWidget returns before uiModel changes.
        call.enqueue(object : Callback<BestDealResponse> {

            override fun onFailure(call: Call<BestDealResponse>, t: Throwable) {
                // This may load the default model if refreshWidget cleared the stored one just
                // before.
                uiModel = loadUiModel()
                BestDealsWidget.sendAction()

            }

            override fun onResponse(
                call: Call<BestDealResponse>, res: Response<BestDealResponse>
            ) {
                if (res.isSuccessful && res.body() != null) {
                    // With a null or empty list nothing happens: uiModel stays unchanged and no
                    // action is sent. With three deals, one of the three is chosen at random.
                    res.body()?.bestDealsList?.randomOrNull()?.let { bestDeal ->
                        uiModel = BestDealsWidgetUIModel(bestDeal)
                        // Only the stored model carries the currency and the save date
                        publishUiModel(
                            uiModel.copy(
                                currency = selectedCurrency,
                                lastSavedDate = LocalDate.now()
                            )
                        )
                        BestDealsWidget.sendAction()
                    }
                } else {
                    uiModel = loadUiModel()
                    BestDealsWidget.sendAction()
                }
            }
        })

    }

    fun getStationName(portCode: String): String {
        // Stations load asynchronously, so the first lookup may still find none
        if (stations.isEmpty()) {
            loadStations(AppContextProvider.context.applicationContext)
        }

        // Returns an empty string when the stations are not loaded yet or no port code matches.
        val station = stations.firstOrNull {
            it.portCode == portCode
        }
        return station?.cityName ?: ""
    }

    private fun getStorage(): BestDealsWidgetPrefs? {
        if (storage == null) {
            // If the context is null, this check runs again on the next call.
            storage = AppContextProvider.context?.let {
                BestDealsWidgetPrefs(it.applicationContext)
            }
        }
        return storage
    }

    private fun loadUiModel(): BestDealsWidgetUIModel {
        // Falls back to the default when there is no storage or nothing has been stored yet.
        return getStorage()?.getUiModel() ?: BestDealsWidgetUIModel.createDefault()
    }

    fun getWidgetIds(): IntArray? {
        return getStorage()?.getWidgetIds()
    }
}
