/*
 * Shows a list of options built from a JalteLixUiModel in the arguments, with the ticket's final
 * price and a summary text taken from the presenter. Selecting an option marks it in the adapter
 * and refreshes the summary. The action button then asks the presenter to go on to passenger info.
 * The hosting activity must implement TotalAmountContainer, because several methods cast to it
 * without a check.
 */
package com.lorberix.mea.pegasus.ui.booking.freeze

import unnamed.ExtraDelegate
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ssr.fare.TotalAmountContainer
import butterknife.BindView
import butterknife.OnClick
import app.model3.Option
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import jaltelix.BookingFreezeFragment
import jaltelix.JalteLixAdapter
import jaltelix.JalteLixContract
import jaltelix.JalteLixUiModel
import ticketinfo.presenter.TicketInfoStore
import javax.inject.Inject

internal class JalteLixFragment : Hilt_JalteLixFragment<JalteLixContract, BookingFreezeFragment>(), JalteLixContract {

    /**
     * The key must match the one written in newInstance.
     */
    private val uiModel: JalteLixUiModel by ExtraDelegate(FreezeUiModelReader(this, "keyUiModel"))

    /**
     * Created lazily, so the arguments are read only when the adapter is first used in
     * onViewCreated. The same instance serves the list, the selection listener and
     * getSelectedOption.
     */
    private val adapter: JalteLixAdapter by lazy { JalteLixAdapter(uiModel.itemList) }

    @BindView(R.id.fragment_freeze_selection_recycler_view_option_list)
    lateinit var recyclerViewOptionList: RecyclerView

    @BindView(R.id.fragment_freeze_selection_text_view_date_location)
    lateinit var textViewDateLocation: PGSTextView

    @BindView(R.id.fragment_freeze_selection_text_view_ticket_price)
    lateinit var textViewTicketPrice: PGSTextView

    @Inject
    lateinit var injectedPresenter: BookingFreezeFragment

    override fun getLayoutResId(): Int {
        return R.layout.fragment_freeze_selection
    }

    /**
     * The cast throws ClassCastException if the activity is not a TotalAmountContainer.
     */
    fun updateTotalAmount() {
        (activity as TotalAmountContainer).showSelectedCurrency()
        (activity as TotalAmountContainer).setAmountVisible(false)
    }

    fun updateDateLocationText() {
        textViewDateLocation.text = presenter.getSummaryText()
    }

    /**
     * Before returning false, it resets the presenter's booking state and hides the activity's
     * amount.
     */
    override fun isFlagged(): Boolean {
        presenter.resetBookingState()
        (activity as TotalAmountContainer).hideAmount()
        return false
    }

    @OnClick(R.id.fragment_freeze_selection_action_button)
    fun onActionButtonClick() {
        presenter.proceedToPassengerInfos()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the amount area is set again when the user comes back to this
        // screen.
        updateTotalAmount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHost.setTitle(R.string.flightdetails_jalteLix_title)

        recyclerViewOptionList.apply {
            isNestedScrollingEnabled = false
            // The listener is set on the lazy adapter before it is attached to the list, so the
            // first tap already updates the selection and the summary.
            this@JalteLixFragment.adapter.setOnOptionSelectedListener { _: View, position: Int ->
                this@JalteLixFragment.adapter.selectItem(position)
                updateDateLocationText()
            }
            layoutManager = LinearLayoutManager(context)
            adapter = this@JalteLixFragment.adapter
        }
        // Loaded once when the view is created; later changes in TicketInfoStore do not show until
        // the view is recreated.
        textViewTicketPrice.text = TicketInfoStore.load().getFinalPriceSummary().label
        // Fills the summary before any option is tapped.
        updateDateLocationText()
    }

    /**
     * Returns the presenter that Hilt injected.
     */
    override fun createPresenter(): BookingFreezeFragment {
        return injectedPresenter
    }

    /**
     * Returns null while no item is selected.
     */
    override fun getSelectedOption(): Option? = adapter.findSelectedItem()?.option

    companion object JalteLixFactory {
        fun newInstance(uiModel: JalteLixUiModel): JalteLixFragment {

            return JalteLixFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("keyUiModel", uiModel)
                }
            }
        }
    }
}
