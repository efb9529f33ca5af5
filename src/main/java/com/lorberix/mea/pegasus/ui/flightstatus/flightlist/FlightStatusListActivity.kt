/*
 * Shows a list of flight statuses. newIntent parcels the UI model under KEY_UI_MODEL, and the
 * activity reads it back from its intent through ExtraDelegate and UiModelExtraReader.
 * onCreateViewSetup fills the date and route headers and puts the model's flightList into a
 * vertical RecyclerView through FlightStatusListAdapter. Row events come back through
 * FlightStatusListener, and only detail requests reach the presenter. The toolbar action opens
 * favorites, and onStart refreshes every row each time the screen becomes visible.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.flightlist

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.withHyphenPlaceholder
import app.flow2.bindActivityView
import app.model3.PgsFlightStatusInfo
import app.navigation5.ActivityNavigationEvent
import app.util4.toFormattedDate
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import flightstatus.FlightStatusListener
import flightstatus3.FlightStatusListAdapter
import flightstatus3.FlightStatusListPresenter
import flightstatus3.FlightStatusListUIModel
import flightstatus3.FlightStatusListView
import app.mvp3.BaseActivity
import unnamed.ExtraDelegate

class FlightStatusListActivity : BaseActivity<FlightStatusListView, FlightStatusListPresenter>(),
    FlightStatusListView, FlightStatusListener {

    companion object Launcher {
        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * The bundle key must match the one UiModelExtraReader is given in
         * flightStatusListUIModel; otherwise the model cannot be read back.
         */
        fun newIntent(uiModel: FlightStatusListUIModel): ActivityNavigationEvent {
            val bundle = Bundle()
            bundle.putParcelable(KEY_UI_MODEL, uiModel)
            return ActivityNavigationEvent(FlightStatusListActivity::class.java, bundle)
        }
    }

    private val textViewFlightDate: PGSTextView by bindActivityView(R.id.activity_flight_status_list_textview_flight_date)
    val textViewFlightDeparture: PGSTextView by bindActivityView(R.id.activity_flight_status_list_textview_flight_departure)
    val textViewFlightArrival: PGSTextView by bindActivityView(R.id.activity_flight_status_list_textview_flight_arrival)
    val recyclerViewFlightList: RecyclerView by bindActivityView(R.id.activity_flight_status_list_recyclerview_flight_list)
    /**
     * Read from the launching intent on access, so this activity must be started with extras
     * carrying a FlightStatusListUIModel under KEY_UI_MODEL.
     */
    val flightStatusListUIModel: FlightStatusListUIModel by ExtraDelegate(UiModelExtraReader(this, KEY_UI_MODEL))
    /**
     * Lazy, so the intent extras and generalDialogBuilder are touched only when the RecyclerView
     * first takes the adapter in onCreateViewSetup.
     */
    val adapter by lazy {
        FlightStatusListAdapter(
            items = flightStatusListUIModel.flightList,
            listener = this,
            dialogDelegate = generalDialogBuilder
        )
    }

    override fun createPresenter(): FlightStatusListPresenter = FlightStatusListPresenter()

    /**
     * Exposes the same intent-backed model to the FlightStatusListView contract.
     */
    override val uiModel: FlightStatusListUIModel
        get() = flightStatusListUIModel

    override fun getLayoutResId(): Int = R.layout.activity_flight_status_list

    override fun getScreenData(): Nothing? = null

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)

        toolbar.apply {
            setTitle(R.string.flightStatusInfo_flightStatus_title)
            setImageAction(R.drawable.v2_ic_line_x_small_list, FavoritesClickAction(presenter))
        }
        // The safe call turns a missing date or location into null before withHyphenPlaceholder
        // receives it, so null values skip formatting.
        textViewFlightDate.text = flightStatusListUIModel.flightDate?.toFormattedDate().withHyphenPlaceholder()
        textViewFlightDeparture.text =
            flightStatusListUIModel.departureLocation?.getDisplayPortName().withHyphenPlaceholder()
        textViewFlightArrival.text =
            flightStatusListUIModel.arrivalLocation?.getDisplayPortName().withHyphenPlaceholder()
        recyclerViewFlightList.apply {
            layoutManager = LinearLayoutManager(
                this@FlightStatusListActivity,
                RecyclerView.VERTICAL,
                false
            )
            // The explicit label is needed here, because inside apply an unqualified adapter would
            // refer to the RecyclerView's own property.
            adapter = this@FlightStatusListActivity.adapter
        }
    }

    /**
     * Runs on every return to the foreground, so rows redraw with any changes made while the
     * screen was hidden. The as? cast skips the refresh if the adapter is some other type.
     */
    override fun onStart() {
        super.onStart()
        (recyclerViewFlightList.adapter as? FlightStatusListAdapter)?.notifyDataSetChanged()
    }

    /**
     * The only listener callback that does anything: it hands the tapped flight to the presenter
     * for navigation.
     */
    override fun onFlightDetailsRequested(model: PgsFlightStatusInfo) {
        presenter.openFlightDetail(model)
    }


    override fun onFavoriteChanged(isFavorite: Boolean, model: PgsFlightStatusInfo) {
        // do nothing
    }

    override fun onFlightSelected(model: PgsFlightStatusInfo) {
        // do nothing
    }

}
