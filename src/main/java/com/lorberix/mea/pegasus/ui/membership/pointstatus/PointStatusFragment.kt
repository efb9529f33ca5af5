/*
 * Shows a member's point details together with a date-range history search. When the view is
 * created, the fragment asks the presenter to check authorization status, and the presenter drives
 * the view through setContentVisible, setErrorVisible and showError. The error view's retry button
 * repeats that check. When a range is picked, onDateRangeSelected asks the presenter for the
 * overall member points in that range, and dateStart and dateEnd give the presenter the search
 * view's current dates. The model comes from the arguments that createFragment sets.
 */
package com.lorberix.mea.pegasus.ui.membership.pointstatus

import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import animation.setVisible
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSPointStatusView
import com.lorberix.mea.pegasus.ui.common.error.PGSErrorView
import com.lorberix.mea.pegasus.ui.common.historysearch.PGSHistorySearchView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.date.DateWrapper
import app.datepicker.DateRangeListener
import errorview.ErrorViewUiModel
import app.localization.LocalizedStrings
import pointstatus.PointStatusModel
import pointstatus.PointStatusPresenter
import pointstatus.PointStatusView
import app.flow2.ResourceUtils
import unnamed.ExtraDelegate
import app.util4.DateFormatter
import java.time.LocalDate
import kotlin.reflect.KProperty

@AndroidEntryPoint
class PointStatusFragment :
    Hilt_PointStatusFragment<PointStatusView, PointStatusPresenter>(),
    PointStatusView,
    DateRangeListener {

    @BindView(R.id.fragment_point_status_container_view) lateinit var layoutContainerView: LinearLayout
    @BindView(R.id.fragment_point_status_error_view) lateinit var errorView: PGSErrorView
    @BindView(R.id.fragment_point_status_view_status) lateinit var viewPointStatus: PGSPointStatusView
    @BindView(R.id.layout_point_search_history_search_view) lateinit var historySearchView: PGSHistorySearchView

    // Reads the model passed in the fragment arguments
    private val model: PointStatusModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>(KEY_UI_MODEL) as PointStatusModel
    }

    // Earliest date that can be picked in the history search
    private val minDate = DateFormatter.toDate(LocalDate.of(2018, 7, 24))

    override fun getLayoutResId() = R.layout.fragment_point_status

    override fun createPresenter() = PointStatusPresenter()

    /**
     * This is a custom getter, so it reads the picker on every access and returns its current
     * date, not a stored copy.
     */
    override val dateStart get() = historySearchView.getStartDate()

    override val dateEnd get() = historySearchView.getEndDate()

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)

        // Point details are bound once from the arguments model and are not rebound by later
        // searches.
        viewPointStatus.bindModel(model.pointDetailModel)

        historySearchView.run {
            setRangeConstraint(true)
            setShowErrorOnUpdate(true)
            // Both pickers share minDate, so neither the start nor the end can be set before it.
            viewDateStart.setPickerMinDate(minDate)
            viewDateEnd.setPickerMinDate(minDate)
            // Registers this fragment as the DateRangeListener, so picked ranges reach
            // onDateRangeSelected.
            setListener(this@PointStatusFragment)
            buttonUpdate.setTextColor(ResourceUtils.getColor(R.color.grey_base))
            buttonUpdate.background =
                ResourceUtils.getDrawable(R.drawable.selector_default_action_rounded)
        }
    }

    override fun setContentVisible(visible: Boolean) {
        layoutContainerView.setVisible(visible)
    }

    override fun setErrorVisible(visible: Boolean) {
        errorView.setVisible(visible)
    }

    override fun showError() {
        errorView.apply {
            uiModel = ErrorViewUiModel(
                errorIcon = R.drawable.ic_security_error,
                title = LocalizedStrings.getString(R.string.accountSecurity_memberCheck_error_text),
                message = "",
                buttonText = LocalizedStrings.getString(R.string.general_retry_button),
                applyRoundedButtonStyling = true
            )
            setBackgroundColor(Color.TRANSPARENT)
            // Retry repeats the same authorization check that onViewCreated starts, so a failed
            // check can be retried without leaving the screen.
            setActionButtonClickListener {
                presenter.checkAuthorizationStatus()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so a recreated view checks authorization again.
        presenter.checkAuthorizationStatus()
    }

    override fun onDateRangeSelected(start: DateWrapper, end: DateWrapper) {
        presenter.fetchOverallMemberPoints(start, end)
    }

    companion object Navigator {

        private const val KEY_UI_MODEL = "KEY_UI_MODEL"

        /**
         * The model is put into the arguments Bundle, which the framework keeps when the fragment
         * is recreated, so the model delegate can still read it under KEY_UI_MODEL.
         */
        fun createFragment(uiModel: PointStatusModel): PointStatusFragment =
            PointStatusFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_UI_MODEL, uiModel)
                }
            }
    }
}
