/*
 * Shows a point history list with total earned and redeemed points, plus a date range picker for
 * choosing another range. The first render comes entirely from the PointHistoryModel in the
 * fragment arguments. When the user picks a range, the presenter loads new data, and the results
 * arrive through the show* callbacks. Each callback updates the model and the matching view.
 */
package com.lorberix.mea.pegasus.ui.membership.pointhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.lorberix.mea.pegasus.ui.common.historysearch.PGSHistorySearchView
import com.renbefen.pegasus.R
import app.date.DateWrapper
import app.datepicker.DateRangeListener
import unnamed.ExtraDelegate
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.pointhistory.model.HeaderModel
import app.pointhistory.model.PointHistoryAdapter
import kotlin.reflect.KProperty
import app.pointhistory.PointHistoryModel
import app.pointhistory.PointHistoryPresenter
import app.pointhistory.PointHistoryView
import app.flow2.ResourceUtils

class PointHistoryFragment :
    Hilt_PointHistoryFragment<PointHistoryView, PointHistoryPresenter>(),
    PointHistoryView, DateRangeListener {

    // Read from the fragment arguments; a missing model fails the non-null cast.
    private val model: PointHistoryModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<PointHistoryModel>("KEY_UI_MODEL") as PointHistoryModel
    }

    /**
     * These views are bound by ButterKnife, and initViews only reads them after its call to
     * super.initViews.
     */
    @BindView(R.id.layout_point_history_history_search_view)
    lateinit var historySearchView: PGSHistorySearchView

    @BindView(R.id.fragment_point_history_recyclerview)
    lateinit var recyclerViewHistory: PGSRecyclerView

    @BindView(R.id.layout_point_history_search_textview_total_points)
    lateinit var textViewTotal: PGSTextView

    @BindView(R.id.layout_point_history_search_textview_total_points_redeem)
    lateinit var textViewTotalRedeem: PGSTextView

    override fun createPresenter(): PointHistoryPresenter = PointHistoryPresenter()

    override fun getLayoutResId(): Int = R.layout.fragment_point_history

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)

        // The constraint and error settings are applied before the initial dates, and the listener
        // is registered after them.
        historySearchView.setRangeConstraint(true)
        historySearchView.setShowErrorOnUpdate(true)
        historySearchView.applyStartDate(model.dateStart, true)
        historySearchView.applyEndDate(model.dateEnd, true)
        historySearchView.setListener(this)
        textViewTotal.text = model.totalPoint
        textViewTotalRedeem.text = model.totalPointRedeem
        // Nested scrolling is turned off, so the list does not scroll independently of its parent.
        recyclerViewHistory.isNestedScrollingEnabled = false
        recyclerViewHistory.layoutManager = LinearLayoutManager(recyclerViewHistory.context)

        // The padding is in raw pixels, so 2 stays 2 px at any density.
        val dividerDecoration = SectionDividerDecoration(
            DividerConfig(
                divider = ResourceUtils.getDrawable(R.drawable.divider_1dp_grey400_horizontal),
                horizontalPadding = 2
            )
        )
        recyclerViewHistory.addItemDecoration(dividerDecoration)

        // The first adapter is built from the items that came with the model.
        recyclerViewHistory.adapter = PointHistoryAdapter(model.pointHistoryItems)
    }

    /**
     * The picker calls this with the chosen range. The fragment does not update itself directly;
     * it waits for the presenter to call showPointHistoryItems and the totals methods.
     */
    override fun onDateRangeSelected(startDateWrapper: DateWrapper, endDateWrapper: DateWrapper) {
        presenter.loadPointHistory(startDateWrapper, endDateWrapper)
    }

    /**
     * It replaces the whole adapter rather than updating the existing one, and it stores the list
     * in model too, so model holds what is shown.
     */
    override fun showPointHistoryItems(pointHistoryItems: ArrayList<HeaderModel>) {
        model.pointHistoryItems = pointHistoryItems
        recyclerViewHistory.adapter = PointHistoryAdapter(pointHistoryItems)
    }

    /**
     * The new value is stored in model as well as displayed, like the items list.
     */
    override fun showTotalPoints(totalPoints: String) {
        model.totalPoint = totalPoints
        textViewTotal.text = totalPoints
    }

    /**
     * The redeemed total is handled the same way as the earned total.
     */
    override fun showTotalRedeemPoints(totalRedeemPoints: String) {
        model.totalPointRedeem = totalRedeemPoints
        textViewTotalRedeem.text = totalRedeemPoints
    }

    companion object {

        /**
         * The "KEY_UI_MODEL" key must match the one the model delegate reads from the arguments.
         */
        fun newInstance(uiModel: PointHistoryModel): PointHistoryFragment =
            PointHistoryFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("KEY_UI_MODEL", uiModel)
                }
            }
    }
}
