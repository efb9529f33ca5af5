/*
 * Places a calendar button and a graph button side by side and listens to both, turning their
 * callbacks into selection events, warnings or close requests. Model picks are pushed to a
 * PublishSubject and reach subscribers of areaSelectionObservable on the main thread. Area
 * switches read and update the shared DalraToState, then signal its filter subject and track the
 * change. Init must inflate, then bind, then wire listeners, because the buttons are lateinit.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.selection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import app.areaselection.AreaSelectionListener
import app.areaselection.AreaSelectionPairModel
import app.cards.CardType2
import app.cards.ExpandableButtonModel
import app.cards.FlexibleSearchSelectionType
import app.flexiblesearch.FlexibleSearchListener
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning
import flexiblesearch.FlexibleSearchTracker
import flexiblesearch.DalraToState
import com.renbefen.pegasus.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class FlexibleSearchAreaSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AreaSelectionListener {

    @BindView(R.id.layout_flexible_search_expandable_calendar)
    lateinit var calendarButton: FlexibleSearchSelectionButtonCalendarView

    @BindView(R.id.layout_flexible_search_expandable_graph)
    lateinit var graphButton: FlexibleSearchSelectionButtonGraphView

    var listener: FlexibleSearchListener? = null

    private val selectionSubject: Subject<AreaSelectionPairModel> = PublishSubject.create()
    /**
     * A PublishSubject only passes on events emitted after a subscription, so anything picked
     * before subscribing is lost; observeOn moves delivery to the main thread.
     */
    val areaSelectionObservable: Observable<AreaSelectionPairModel> = selectionSubject.observeOn(AndroidSchedulers.mainThread())

    init {
        View.inflate(context, R.layout.layout_flexible_search_expandable_buttons, this)
        ButterKnife.bind(this)
        orientation = HORIZONTAL
        bindListeners()
    }

    override fun onModelSelected(model: ExpandableButtonModel) {
        // Monthly graph is not allowed while a selection is out of range
        if (hasSelection() && model.iconType == FlexibleSearchSelectionType.GRAPH && model.selectedAreaType == CardType2.MONTHLY) {
            // The warning goes to the listener instead of the subject, so subscribers get no event
            // for the blocked pick, and with a null listener nothing happens.
            listener?.onTypeSelected(FlexibleSearchSelectionWarning.INTERVAL_EXCESS)
        } else {
            selectionSubject.onNext(AreaSelectionPairModel(model.iconType, model.selectedAreaType))
        }
    }

    override fun onAreaTypeSelected(type: FlexibleSearchSelectionType, selected: Boolean) {
        when (type) {
            FlexibleSearchSelectionType.CALENDAR -> {
                calendarButton.setDaily(DalraToState.getViewState().type == CardType2.DAILY)
                // With invalid selections while the graph holds MONTHLY, choosing the calendar
                // closes instead and un-selects it, returning early so the filter signal and
                // tracking below are skipped.
                if (!DalraToState.areSelectionsValid() && graphButton.selectionStatus == CardType2.MONTHLY) {
                    listener?.onCloseRequested()
                    calendarButton.updateSelectedState(false)
                    return
                } else {
                    // Moving to the calendar makes the graph unselectable, clears any graph pick
                    // and collapses it, leaving the calendar as the only active area.
                    graphButton.setSelectable(false)
                    if (graphButton.isModelSelected()) {
                        graphButton.updateSelectedState(false)
                        graphButton.deselect()
                    }
                    calendarButton.updateSelectedState(selected)
                    graphButton.collapseExpandable(false)
                }
            }
            FlexibleSearchSelectionType.GRAPH -> {
                graphButton.setDaily(DalraToState.getViewState().type == CardType2.DAILY)
                calendarButton.updateSelectedState(false)
                graphButton.setSelectable(true)
                graphButton.updateSelectedState(selected, true)
            }
        }
        // Both area types reach this point unless the early return fired, so each completed switch
        // notifies the filter subject and is tracked.
        DalraToState.getFilterSubject().onNext(true)
        FlexibleSearchTracker.trackViewChange(selected,type)
    }

    override fun onReset() {
        listener?.onCloseRequested()
    }

    /**
     * True if isOutOfRange(true) holds, or, for a round trip only, isOutOfRange(false); a one-way
     * state where only the false case is out of range yields false.
     */
    fun hasSelection(): Boolean {
        var selectionExist = false
        selectionExist = selectionExist.or(DalraToState.isOutOfRange(true))
        if (DalraToState.isRoundTrip()) {
            selectionExist = selectionExist.or(DalraToState.isOutOfRange(false))
        }

        return selectionExist
    }

    fun setDaily(daily: Boolean) {
        // Only the button for the area in the current view state changes; any area other than
        // CALENDAR goes to the graph button.
        val button: FlexibleSearchSelectionButtonView = if (DalraToState.getViewState().area == FlexibleSearchSelectionType.CALENDAR) {
            calendarButton
        } else {
            graphButton
        }
        button.setDailyMode(daily)
        button.setDaily(daily)
    }

    fun bindListeners() {
        calendarButton.listener = this
        graphButton.listener = this
    }

    /**
     * The daily flag only reaches the graph button; for the calendar it is ignored.
     */
    fun selectButton(calendar: Boolean, daily: Boolean = true, selected: Boolean = true) {
        if (calendar) {
            calendarButton.updateSelectedState(selected)
        } else {
            graphButton.setDailyMode(daily)
            graphButton.updateSelectedState(selected)

        }
    }

    fun setButtonsEnabled(enable: Boolean) {
        calendarButton.toggleTouchHandling(enable)
        graphButton.toggleTouchHandling(enable)
    }

    fun setExpanded(expand: Boolean) {
        if (DalraToState.getViewState().area == FlexibleSearchSelectionType.CALENDAR) {
            calendarButton.setExpandedState(expand)
        } else {
            graphButton.setExpandedState(expand)
        }
    }
}
