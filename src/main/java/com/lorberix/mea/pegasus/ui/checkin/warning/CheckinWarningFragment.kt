/*
 * Shows a check-in warning and the passengers who were given seats automatically, driven by a
 * presenter chosen by a type key. newInstance stores the model and the type key in the arguments.
 * The type is looked up in an injected map of presenters, and CheckinNotCompletedScreen is used
 * when the key is not found. The presenter pushes changes through showCheckinState,
 * showAutoSeatPassengers and clearCheckinState. Each of these also writes into the model, so
 * getAutoSeatAssignedPassengers can read the list back, and the two buttons call back into the
 * presenter.
 */
package com.lorberix.mea.pegasus.ui.checkin.warning

import app.dialog.ActionButtonDetails
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.checkin.warning.CheckinBasePresenter
import app.checkin.warning.CheckinCompletionState
import app.checkin.warning.CheckinWarningModel
import app.checkin.warning.CheckinWarningView
import app.checkin4.CheckinNotCompletedScreen
import app.extensions.setVisibility
import app.localization.LocalizedStrings
import app.model3.Passenger
import app.util4.orFalse
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.checkin.warning.seat.ZalneNexWarningItemViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CheckinWarningFragment : Hilt_CheckinWarningFragment<CheckinWarningView, CheckinBasePresenter>(), CheckinWarningView {

    companion object {

        /**
         * Both keys must match the ones read by the model and presenterType properties; the model
         * key is also the one the activity uses for its own launch extras.
         */
        fun newInstance(presenterType: String, model: CheckinWarningModel): CheckinWarningFragment {
            val data = Bundle()
            data.putParcelable("keyCheckinWarningModel", model)
            data.putString("KEY_PRESENTER_TYPE", presenterType)
            val fragment = CheckinWarningFragment()
            fragment.arguments = data
            return fragment
        }
    }

    @Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards CheckinBasePresenter>

    @BindView(R.id.fragment_checkin_warning_layout_seat_container)
    lateinit var layoutSeatContainer: LinearLayout
    @BindView(R.id.fragment_checkin_warning_layout_success)
    lateinit var layoutSuccess: LinearLayout
    @BindView(R.id.fragment_checkin_warning_layout_free_seats)
    lateinit var layoutSeats: LinearLayout
    @BindView(R.id.fragment_checkin_warning_textview_error)
    lateinit var textViewError: PGSTextView
    @BindView(R.id.fragment_checkin_warning_textview_recommendation)
    lateinit var textViewRecommendation: PGSTextView
    @BindView(R.id.fragment_checkin_warning_button_back)
    lateinit var buttonBack: PGSButton
    @BindView(R.id.fragment_checkin_warning_button_continue)
    lateinit var buttonContinue: PGSButton

    private val model: CheckinWarningModel by lazy {
        // The cast throws if the arguments lack the model, so this fragment must be created
        // through newInstance.
        arguments?.getParcelable<CheckinWarningModel>("keyCheckinWarningModel") as CheckinWarningModel
    }
    private val presenterType: String by lazy {
        // With no type in the arguments, the failure presenter key is used.
        arguments?.getString("KEY_PRESENTER_TYPE") ?: "CHECKIN_WARNING_TYPE_FAILURE"
    }
    /**
     * Lazy so the map is read only after Hilt has injected it; an unknown key gives a new
     * CheckinNotCompletedScreen instead of failing.
     */
    val warningPresenter: CheckinBasePresenter by lazy { presenterMap[presenterType] ?: CheckinNotCompletedScreen() }

    override fun createPresenter(): CheckinBasePresenter {
        return warningPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_checkin_warning
    }

    override fun initViews(inflater: LayoutInflater, rootView: View) {
        super.initViews(inflater, rootView)
        // The success banner appears only when the model records a successful payment.
        layoutSuccess.setVisibility(model.paymentSuccess)
    }

    override fun hideLoading() {
        // Opens an interactive warning dialog with a single action button; the tag lets that
        // dialog be found again by its tag.
        generalDialogBuilder.showGeneralInteractiveDialog {
            setDialogTag("TAG_CHECKIN_WARNING_BACK")
            setTitle(LocalizedStrings.getString(R.string.general_warning_title))
            setPrimaryActionButtonDetails(ActionButtonDetails(text = LocalizedStrings.getString(R.string.general_terminatingCurrentFlow_label)))
        }
    }

    override fun showCheckinState(state: CheckinCompletionState) {
        // The state is stored in the model as well as shown, so the model keeps the state that is
        // currently displayed.
        model.checkinCompletionState = state
        textViewError.text = LocalizedStrings.getString(state.errorText)
        textViewRecommendation.text = LocalizedStrings.getString(state.recommendationText)
        buttonContinue.text = LocalizedStrings.getString(state.continueButtonText)
        buttonBack.text = LocalizedStrings.getString(state.backButtonText)
    }

    override fun showAutoSeatPassengers(autoSeatAssignedPassengers: List<Passenger>) {
        model.autoSeatAssignedPassengers = autoSeatAssignedPassengers
        // Old rows are removed first so that repeated calls replace the list instead of adding
        // duplicate rows.
        layoutSeatContainer.removeAllViews()
        // A row is made only for passengers whose check-in is not complete and who did not buy a
        // seat; the nullable flags go through orFalse. For example, three passengers where one has
        // checkinCompleted true and none bought seats give two rows.
        autoSeatAssignedPassengers
                .filter { !it.checkinData?.checkinCompleted.orFalse() && !it.checkinData?.seatPurchased.orFalse() }
                .forEach {
                    // Inflated with attachToRoot false and then added explicitly, so the container
                    // supplies the layout params and the view is added only once.
                    val view = LayoutInflater.from(context).inflate(R.layout.layout_checkin_seat_warning_item, layoutSeatContainer, false)
                    layoutSeatContainer.addView(view)
                    ZalneNexWarningItemViewHolder(view).bind(it)
                }
        // The seats section is shown even when the filter leaves no rows.
        layoutSeats.setVisibility(true)
    }

    override fun getAutoSeatAssignedPassengers(): List<Passenger> {
        // Null, as set by clearCheckinState, becomes an empty list.
        return model.autoSeatAssignedPassengers.orEmpty()
    }

    override fun clearCheckinState() {
        model.autoSeatAssignedPassengers = null
        layoutSeatContainer.removeAllViews()
        layoutSeats.setVisibility(false)
    }

    @OnClick(R.id.fragment_checkin_warning_button_back)
    fun onClickBack() {
        presenter.onWarningConfirmed()
    }

    @OnClick(R.id.fragment_checkin_warning_button_continue)
    fun onClickContinue() {
        presenter.completeCheckin()
    }

    override fun onNoViewState() {
        super.onNoViewState()
        // With no saved view state, the presenter resets and pushes its state again so the views
        // get filled.
        presenter.resetAndShowState()
    }
}
