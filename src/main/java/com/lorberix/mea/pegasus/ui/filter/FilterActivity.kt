/*
 * Shows a filter-and-sort screen for a flight list and hands the user's choice back to the screen
 * that opened it. The caller builds the launch bundle with buildArgs. The navigation model in that
 * bundle picks the toolbar title, which controls get listeners and which presenter comes from the
 * injected map. Tags travel as enum ordinals and sorting as a string key, and the
 * FilterScreenState holder keeps the working sorting type and tag list between presenter calls.
 * approveSelection writes the result under the same keys, and the caller reads it back with
 * parseResult.
 */
package com.lorberix.mea.pegasus.ui.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import animation.setViewEnabled
import animation.setVisible
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.api.model.FlightTagType
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionDialogFragment
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import currency.CurrencySelectionListener
import currency.CurrencySelectionUIModel
import currency.CurrencyUIModel
import app.ui.binding.ActivityFilterBinding
import app.filter.base.BaseFilterActivity
import app.filter.base.FilterActivityResultModel
import app.filter.base.FilterBasePresenter
import app.filter.base.FilterPresenter
import app.filter.base.FilterScreenNavigationModel
import app.filter.base.FilterScreenState
import app.filter.base.FilterTagAdapter
import app.filter.base.FilterTagUIModel
import app.filter.base.FilterView
import app.filter.base.ScreenType
import mvp.ToolbarHost
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.ticket.TicketSession
import viewbase.ViewStateHolder

class FilterActivity :
    BaseFilterActivity<FilterView, FilterBasePresenter, ActivityFilterBinding>(),
    FilterView, ToolbarHost, CurrencySelectionListener {
    /**
     * A ReadOnlyProperty does not cache, so the intent extra is read and cast again on every
     * access. The cast throws if the launch bundle has no navigation model, so the activity must
     * be started with the bundle from buildArgs.
     */
    private val navigation: FilterScreenNavigationModel by ReadOnlyProperty<FragmentActivity, FilterScreenNavigationModel> { _, _ ->
        intent.extras?.getParcelable<Parcelable>(KEY_SELECTED_SCREEN_TYPE) as FilterScreenNavigationModel
    }

    /**
     * The adapter is created on first use in onCreateViewSetup. Each tap on a tag goes to
     * presenter.toggleTag.
     */
    private val adapter by lazy {
        FilterTagAdapter(::onFilterSelected)
    }

    private fun onFilterSelected(selectedFilter: FilterTagUIModel) {
        presenter.toggleTag(selectedFilter)
    }

    private val sortingContainer get() = binding.sortingAreaContainer

    private val listingContainer get() = binding.listingContainer

    private val scrollView get() = binding.filterScrollView

    private val sortingRadioGroup
        get() = binding.sortingOptionsGroup

    private val clearFilterButton get() = binding.clearFilterButton

    private val clearFilterTextView get() = binding.clearFilterTextView

    private val approveButton get() = binding.approveSelectionButton

    private val approveAlternateButton get() = binding.approveSelectionAlternateButton

    private val flexibleSearchButtonContainer get() = binding.flexibleSearchButtonContainer

    private val currencyContainer get() = binding.currencyContainer

    private val filterRecyclerView get() = binding.filterRecyclerView

    private val currencySelectionView get() = binding.currencySelection

    /**
     * One flag shows or hides the list, the approve button, the clear text and the sorting area
     * together.
     */
    override fun setLoadingVisible(visible: Boolean) {
        listingContainer.setVisible(visible)
        approveButton.setVisible(visible)
        clearFilterTextView.setVisible(visible)
        sortingContainer.setVisible(visible)
    }

    override fun setResetEnabled(enabled: Boolean) {
        clearFilterButton.setViewEnabled(enabled)
    }

    override fun setApplyVisible(isVisible: Boolean) {
        currencySelectionView.setVisible(isVisible)
    }

    /**
     * The sorting type comes from getSelectedSortingType. When no FilterScreenState is available
     * yet, that value falls back to the launch intent's extra, or to an empty string if the extra
     * is missing.
     */
    override fun createViewStateHolder(): ViewStateHolder<FilterView> =
        FilterScreenState(selectedSortingType = getSelectedSortingType())

    /**
     * The presenter's data is loaded again after the base class's retry handling.
     */
    override fun onRetry() {
        super.onRetry()
        presenter.initialize()
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        // The availability source gets the "filter and sort" title. Every other source gets the
        // flexible-search filters title.
        if (navigation.from == ScreenType.SCREEN_AVAILABILITY) {
            toolbar.setTitle(R.string.flightDetails_filterAndSort_title)
        } else {
            toolbar.setTitle(R.string.flexibleSearch_filter_filters_title)
        }

        filterRecyclerView.apply {
            adapter = this@FilterActivity.adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }

        currencySelectionView.setListener(this)
        // The listener is still attached when selection is off. onCurrencySelectionClick then
        // handles the tap by showing a tooltip instead of the currency list.
        if (!isCurrencySelectionEnabled()) {
            currencyContainer.setViewEnabled(false)
        }

        setupListeners()
    }

    /**
     * This requires the presenter to be a FilterPresenter, or the cast throws ClassCastException.
     * The same holds in onCurrencySelectionClick.
     */
    override fun onCurrencySelected(selectedCurrency: CurrencyUIModel) {
        (presenter as FilterPresenter).onCurrencySelected(selectedCurrency)
    }

    /**
     * Each source wires its own set of controls. The availability source gets the approve button,
     * the clear text and the sorting radio group, so sorting can only change there. Other sources
     * show the flexible-search buttons, whose clear and approve controls are the only ones wired.
     */
    private fun setupListeners() {
        if (navigation.from == ScreenType.SCREEN_AVAILABILITY) {
            approveButton.setOnClickListener {
                handleApprove()
            }
            clearFilterTextView.setOnClickListener {
                handleClearFilter()
            }
            sortingRadioGroup.setOnCheckedChangeListener { _, checkedId ->
                onSortingChanged(checkedId)
            }
        } else {
            flexibleSearchButtonContainer.setVisible(true)
            clearFilterButton.setOnClickListener {
                handleClearAll()
            }
            approveAlternateButton.setOnClickListener {
                handleApproveAlternate()
            }
        }
    }

    private fun handleApprove() {
        presenter.applySelection()
    }

    private fun handleClearFilter() {
        presenter.clearAllTags()
    }

    /**
     * This clears the tags first and then calls onReset. The handler for the availability screen
     * only clears the tags.
     */
    private fun handleClearAll() {
        presenter.clearAllTags()
        presenter.onReset()
    }

    private fun handleApproveAlternate() {
        presenter.applySelection()
    }

    /**
     * A radio id is turned into a sorting key. Any id not listed falls back to departure time.
     */
    private fun onSortingChanged(checkedId: Int) {
        viewStateHolder?.selectedSortingType = when (checkedId) {
            R.id.activityFilterRadioButtonSortingOptionsByDeparture -> KEY_SORTING_TYPE_DEP_TIME
            R.id.activityFilterRadioButtonSortingOptionsByArrival -> KEY_SORTING_TYPE_ARR_TIME
            R.id.activityFilterRadioButtonSortingOptionsByPrice -> KEY_SORTING_TYPE_PRICE
            else -> KEY_SORTING_TYPE_DEP_TIME
        }
    }

    /**
     * The !! throws a NullPointerException when there is no FilterScreenState or its tag list has
     * not been set, so updateFilterList must run first.
     */
    override fun getFilterItems(): ArrayList<FilterTagUIModel> {
        return viewStateHolder?.flightUIModelList!!
    }

    override val viewStateHolder: FilterScreenState?
        get() = super.viewStateHolder as? FilterScreenState

    override fun updateFilterList(list: ArrayList<FilterTagUIModel>) {
        viewStateHolder?.flightUIModelList = list
    }

    /**
     * Unknown or empty keys select the departure radio; for example, an empty string from a
     * missing extra checks "by departure". On the availability screen, checking a different button
     * fires the change listener, which writes the matching key back into the state.
     */
    override fun notifyChanged() {
        val selectedSortingType = getSelectedSortingType()
        sortingRadioGroup.check(
            when (selectedSortingType) {
                KEY_SORTING_TYPE_PRICE -> R.id.activityFilterRadioButtonSortingOptionsByPrice
                KEY_SORTING_TYPE_DEP_TIME -> R.id.activityFilterRadioButtonSortingOptionsByDeparture
                KEY_SORTING_TYPE_ARR_TIME -> R.id.activityFilterRadioButtonSortingOptionsByArrival
                else -> R.id.activityFilterRadioButtonSortingOptionsByDeparture
            }
        )
    }

    @Inject
    lateinit var presenterMap: Map<String, FilterBasePresenter>

    /**
     * The key comes from the source screen. If the map has no presenter under that key, a new
     * FilterPresenter is used, which keeps the casts below valid.
     */
    private val presenterInstance by lazy {
        val presenter = if (navigation.from == ScreenType.SCREEN_AVAILABILITY) {
            FILTER_TYPE_AVAILABILITY
        } else {
            FILTER_TYPE_FLEXIBLE_SEARCH
        }
        presenterMap[presenter]
            ?: FilterPresenter()
    }

    override fun createPresenter(): FilterBasePresenter = presenterInstance

    /**
     * Ordinals map back through FlightTagType.values(). For example, an extra of [0, 2] gives the
     * first and third enum constants. An index outside the enum throws, and a missing extra gives
     * an empty list.
     */
    override fun getSelectedTags(): ArrayList<FlightTagType> {
        return ArrayList(
            intent.getIntegerArrayListExtra(KEY_SELECTED_TAG_LIST)
                ?.map { FlightTagType.values()[it] }
                ?: ArrayList()
        )
    }

    override fun displayTags(filterList: ArrayList<FilterTagUIModel>) {
        // Each model is copied with copy(), so later changes to the objects held in the state do
        // not alter the items already given to the adapter.
        adapter.submitList(ArrayList(filterList.map { it.copy() }))
    }

    /**
     * The order of lookup is the state holder's value, then the launch extra, then an empty
     * string.
     */
    override fun getSelectedSortingType(): String {
        return viewStateHolder?.selectedSortingType ?: intent.getStringExtra(
            KEY_SELECTED_SORTING_TYPE
        ).orEmpty()
    }

    /**
     * The result carries the sorting key, the tag ordinals, the same navigation model that came
     * in, and the currency code when one is given.
     */
    override fun approveSelection(selectedSortingType: String, selectedTagList: ArrayList<FlightTagType>, selectedCurrencyCode: String?, updated: Boolean) {
        with(Intent()) {
            putExtra(KEY_SELECTED_SORTING_TYPE, selectedSortingType)
            putIntegerArrayListExtra(KEY_SELECTED_TAG_LIST, ArrayList(selectedTagList.map { it.ordinal }))
            putExtra(KEY_SELECTED_SCREEN_TYPE, navigation)
            selectedCurrencyCode?.let { putExtra(KEY_SELECTED_CURRENCY_CODE, it) }
            // When nothing was updated, no result is set. The activity still finishes, and the
            // caller receives Activity.RESULT_CANCELED with no data.
            if (updated) {
                setResult(Activity.RESULT_OK, this)
            }
        }
        finish()
    }

    override fun setSelectedCurrency(code: String) {
        currencySelectionView.setCurrency(code)
    }

    private fun shouldShowCurrencyPopup() {
        // This scrolls until the bottom of the currency field is in view, so the tooltip has a
        // visible anchor.
        scrollView.scrollTo(0, currencySelectionView.bottom)

        val fieldText = LocalizedStrings.getString(R.string.manageMyBooking_ticketOperations_disabledCurrency_tooltip_text)
        // The tooltip is posted 100 ms later on the currency view rather than shown at once.
        currencySelectionView.postDelayed({ showTooltip(fieldText) }, 100)
    }

    private fun showTooltip(fieldText: String) {
        TooltipHelper.showSimpleTooltip(
            currencySelectionView.getCurrencyText(),
            fieldText,
            R.style.PGSTooltip_Gray
        )
    }

    private fun isCurrencySelectionEnabled(): Boolean {
        // Flow type 10 (reissue) turns currency selection off. Any other flow leaves it on.
        return SsrFlowManager.getReservationInfo().flowType != 10
    }

    /**
     * The list goes into a dialog fragment. The dialog's choice comes back through
     * onCurrencySelected.
     */
    override fun showCurrencies(currencyList: ArrayList<CurrencyUIModel>) {
        CurrencySelectionDialogFragment.newInstance(
            CurrencySelectionUIModel(currencyList, false)
        ).showDialog(supportFragmentManager)
    }

    override fun createFragment(): Fragment? = null

    /**
     * When selection is allowed, the tap goes to the presenter. When it is off, the screen scrolls
     * to the field and explains why it is disabled.
     */
    override fun onCurrencySelectionClick() {
        val isEnabled = isCurrencySelectionEnabled()
        if (isEnabled) {
            (presenter as FilterPresenter).onApplyClicked()
        } else {
            shouldShowCurrencyPopup()
        }
    }

    override fun createBinding(): ActivityFilterBinding = ActivityFilterBinding.inflate(layoutInflater)

    companion object {
        private const val KEY_SELECTED_SORTING_TYPE = "KEY_SELECTED_SORTING_TYPE"
        private const val KEY_SELECTED_TAG_LIST = "KEY_SELECTED_TAG_LIST"
        private const val KEY_SELECTED_CURRENCY_CODE = "KEY_SELECTED_CURRENCY_CODE"
        private const val KEY_SELECTED_SCREEN_TYPE = "KEY_SELECTED_SCREEN_TYPE"

        private const val KEY_SORTING_TYPE_DEP_TIME = "SORTING_TYPE_DEP_TIME"
        private const val KEY_SORTING_TYPE_ARR_TIME = "SORTING_TYPE_ARR_TIME"
        private const val KEY_SORTING_TYPE_PRICE = "SORTING_TYPE_PRICE"

        private const val FILTER_TYPE_AVAILABILITY = "FILTER_TYPE_AVAILABILITY"
        private const val FILTER_TYPE_FLEXIBLE_SEARCH = "FILTER_TYPE_FLEXIBLE_SEARCH"

        // Tags are stored by ordinal, so the enum order must match on both sides. The defaults are
        // the availability source and the session's current currency.
        fun buildArgs(selectedTagList: ArrayList<FlightTagType>, selectedSortingType: String, screenNavigationSource: FilterScreenNavigationModel = FilterScreenNavigationModel(ScreenType.SCREEN_AVAILABILITY), selectedCurrencyCode: String = TicketSession.getCurrency()): ActivityNavigationEvent {
            val bundle = Bundle().apply {
                putIntegerArrayList(KEY_SELECTED_TAG_LIST, ArrayList(selectedTagList.map { it.ordinal }))
                putString(KEY_SELECTED_SORTING_TYPE, selectedSortingType)
                putString(KEY_SELECTED_CURRENCY_CODE, selectedCurrencyCode)
                putParcelable(KEY_SELECTED_SCREEN_TYPE, screenNavigationSource)
            }
            // The request code depends on the source screen, so the caller can tell apart results
            // from the availability filter and the flexible-search filter.
            return ActivityNavigationEvent(
                FilterActivity::class.java,
                bundle,
                if (screenNavigationSource.from == ScreenType.SCREEN_AVAILABILITY) {
                    65505
                } else {
                    65482
                }
            )
        }

        // The !! throws if the navigation model is missing; approveSelection always writes it. A
        // missing sorting type or currency code becomes an empty string, and a missing tag list
        // becomes an empty list.
        fun parseResult(data: Intent): FilterActivityResultModel {
            return FilterActivityResultModel(
                screenNavigation = data.extras?.getParcelable(KEY_SELECTED_SCREEN_TYPE)!!,
                sortingType = data.extras?.getString(KEY_SELECTED_SORTING_TYPE).orEmpty(),
                tagList = ArrayList(
                    data.extras?.getIntegerArrayList(KEY_SELECTED_TAG_LIST)
                        ?.map { FlightTagType.values()[it] }
                        ?: ArrayList()
                ),
                currencyCode = data.extras?.getString(KEY_SELECTED_CURRENCY_CODE)
                    .orEmpty()
            )
        }
    }
}
