/*
 * The activity lists past flights for a date range that arrives in its intent extras. createIntent
 * packs the two dates into a bundle. onCreateViewSetup builds the list adapter, whose date
 * callback writes picks into the view state. onPostCreate then gives the intent dates to the
 * presenter. Range confirmations from showDates and onDateRangeSelected both become
 * presenter.fetchHistory calls, and showFlightHistory hands the received list to the adapter.
 * startDate and endDate prefer the view state's values and fall back to the intent's.
 */
package com.lorberix.mea.pegasus.ui.membership.travelhistory

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkin.share.ShareInfoSpaceDecoration
import app.date.DateWrapper
import app.datepicker.DateRangeListener
import app.mvp3.BaseActivity
import app.mvp.TravelHistoryAdapter
import app.mvp.TravelHistoryPresenter
import app.mvp.TravelHistoryView
import app.mvp.TravelHistoryViewState
import app.navigation5.ActivityNavigationEvent
import viewbase.ViewStateHolder
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.renbefen.pegasus.R
import kotlin.reflect.KProperty
import unnamed.ExtraDelegate

/**
 * Key written by createIntent and read by the startDateWrapper delegate, so the two must keep the
 * same string.
 */
private const val KEY_START_DATE = "KEY_START_DATE"

/**
 * Key written by createIntent and read by the endDateWrapper delegate.
 */
private const val KEY_END_DATE = "KEY_END_DATE"

class TravelHistoryActivity : BaseActivity<TravelHistoryView, TravelHistoryPresenter>(), TravelHistoryView, DateRangeListener {

    lateinit var flightHistoryAdapter: TravelHistoryAdapter

    // Read from the intent extras; a missing value fails the non-null cast
    private val startDateWrapper: DateWrapper by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_START_DATE) as DateWrapper
    }

    private val endDateWrapper: DateWrapper by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_END_DATE) as DateWrapper
    }

    @BindView(R.id.activity_travel_history_recycler_view_flight_list)
    internal lateinit var recyclerViewFlightList: PGSRecyclerView

    /**
     * The safe cast gives null when the holder is not a TravelHistoryViewState, which sends the
     * date getters below to their intent fallbacks.
     */
    override fun getViewState(): TravelHistoryViewState? = super.getViewState() as? TravelHistoryViewState

    /**
     * Suppose the intent carried one range and the user then picked a new start in the list: the
     * adapter callback has stored the pick in the view state, so this returns the picked date.
     */
    override val startDate: DateWrapper
        get() = viewState?.startDate ?: startDateWrapper

    override val endDate: DateWrapper
        get() = viewState?.endDate ?: endDateWrapper

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setTitle(R.string.pegasusPlus_membership_travelInformation_pastFlights_title)
        val activity = this
        // The activity is the showHistoryListener because it implements DateRangeListener. The
        // lambda only stores the picked dates in the view state and starts no fetch.
        flightHistoryAdapter = TravelHistoryAdapter(showHistoryListener = this,
                dateSelectionListener = { startDate, endDate ->
                    activity.viewState?.startDate = startDate
                    activity.viewState?.endDate = endDate
                })

        recyclerViewFlightList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = flightHistoryAdapter
            addItemDecoration(ShareInfoSpaceDecoration(spaceRes = R.dimen.space_medium, applyToBorderItems = true))
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The intent dates are passed here, not the view state's, so the presenter's first
        // selection is always the range given in createIntent.
        presenter.onDatesSelected(startDateWrapper, endDateWrapper)
    }

    override fun createPresenter(): TravelHistoryPresenter {
        return TravelHistoryPresenter()
    }

    override fun getScreenData(): Nothing? {
        return null
    }

    override fun createViewStateHolder(): ViewStateHolder<TravelHistoryView> {
        // The view state starts with the intent dates, so startDate and endDate match them until a
        // pick replaces them.
        return TravelHistoryViewState(startDateWrapper, endDateWrapper)
    }

    override fun showFlightHistory(flightHistoryUIModelList: ArrayList<*>) {
        flightHistoryAdapter.updateItems(flightHistoryUIModelList)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_travel_history
    }

    /**
     * Same route as onDateRangeSelected: either entry leads to a fetch for the given range.
     */
    override fun showDates(startDate: DateWrapper, endDate: DateWrapper) {
        presenter.fetchHistory(startDate, endDate)
    }

    override fun onDateRangeSelected(startDate: DateWrapper, endDate: DateWrapper) {
        presenter.fetchHistory(startDate, endDate)
    }

    companion object {
        /**
         * Returns a navigation event rather than an Intent; the bundle it carries supplies both
         * date delegates.
         */
        fun createIntent(startDate: DateWrapper, endDate: DateWrapper): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_START_DATE, startDate)
            bundle.putParcelable(KEY_END_DATE, endDate)
            return ActivityNavigationEvent(TravelHistoryActivity::class.java, bundle)
        }
    }
}
