/*
 * Fragment screen that lists flexible-search flight details and lets the user change the display
 * currency. On view creation it wires the currency row to the presenter, sets up the toolbar and
 * the list, and then asks the presenter to reload. The presenter answers through the
 * FlexibleSearchView callbacks here: it pushes rows into the adapter, opens the currency picker,
 * refreshes the currency label or reports errors. Closing from the toolbar icon and isFlagged both
 * go through presenter.dismissOverlay.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.setVisible
import butterknife.BindView
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionDialogFragment
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import currency.CurrencySelectionUIModel
import currency.CurrencyUIModel
import app.flexiblesearch.FlexibleSearchFlightDetailsAdapter
import app.flexiblesearch.FlexibleSearchFlightDetailsUiModel
import app.flexiblesearch.FlexibleSearchFlightDetailsPresenter
import app.flexiblesearch.FlexibleSearchView
import app.network3.ServiceError2
import currency2.CurrencyHelper
import app.flow2.ResourceUtils

class FlexibleSearchFlightDetailsFragment :
    Hilt_FlexibleSearchFlightDetailsFragment<FlexibleSearchView, FlexibleSearchFlightDetailsPresenter>(),
    FlexibleSearchView {

    @BindView(R.id.activity_flexible_search_flight_details_recyclerview)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.activity_flexible_search_flight_details_currency)
    lateinit var currencyContainer: LinearLayout

    @BindView(R.id.activity_flexible_search_text_view_currency)
    lateinit var textViewCurrency: PGSTextView

    @BindView(R.id.activity_flexible_search_cardview_currency_not_changed)
    lateinit var cardViewCurrencyNotChanged: CardView

    companion object {
        fun newInstance(): FlexibleSearchFlightDetailsFragment {
            return FlexibleSearchFlightDetailsFragment()
        }
    }

    /**
     * Installs the adapter that showFlightDetails later casts to, a vertical linear layout, and
     * one divider config built from the grey 1dp horizontal drawable.
     */
    private fun setupRecyclerView() {
        recyclerView.run {
            adapter = FlexibleSearchFlightDetailsAdapter()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                SectionDividerDecoration(
                    arrayOf(
                        DividerConfig(
                            divider = ResourceUtils.getDrawable(R.drawable.divider_1dp_grey400_horizontal)
                        )
                    )
                )
            )
        }
    }

    /**
     * The close icon does not remove the fragment directly; it calls presenter.dismissOverlay, the
     * same path that isFlagged uses.
     */
    private fun setupToolbar() {
        toolbarHost.run {
            this.setTitle(R.string.flexibleSearch_general_flightDetailsModal_title)
            this.setToolbarVisibleState(false)
            this.setImageAction(R.drawable.ic_close_323233) { presenter.dismissOverlay() }
        }
    }

    override fun createPresenter(): FlexibleSearchFlightDetailsPresenter = FlexibleSearchFlightDetailsPresenter()

    override fun getLayoutResId(): Int = R.layout.activity_flexible_search_flight_details

    /**
     * The cast assumes setupRecyclerView has already run. If rows arrived while the list had no
     * adapter, or a different adapter type, this cast would throw.
     */
    override fun showFlightDetails(uiModelList: List<FlexibleSearchFlightDetailsUiModel>) {
        (recyclerView.adapter as FlexibleSearchFlightDetailsAdapter).updateItems(uiModelList)
    }

    /**
     * A service error fills the dialog with its title, styled message and detail, the detail going
     * in as the service URL. A null error still shows an error dialog, with the builder left as it
     * is.
     */
    override fun showError(error: ServiceError2?) {
        if (error != null) {
            generalDialogBuilder.showErrorDialog {
                setTitle(error.title)
                setMessage(error.getStyledMessage())
                setServiceUrl(error.detail)
            }
        } else {
            generalDialogBuilder.showErrorDialog { this }
        }
    }

    /**
     * Wraps the presenter's currency list in a selection model and shows the picker through
     * childFragmentManager, so the dialog is owned by this fragment.
     */
    override fun showResults(currencyList: ArrayList<CurrencyUIModel>) {
        CurrencySelectionDialogFragment.newInstance(
            uiModel = CurrencySelectionUIModel(
                currencyList = currencyList
            )
        ).showDialog(childFragmentManager)
    }

    /**
     * Asks the presenter to dismiss the overlay and returns true in every case.
     */
    override fun isFlagged(): Boolean {
        presenter.dismissOverlay()
        return true
    }

    /**
     * Order matters here: the list must be set up before presenter.reload, so that flight details
     * delivered from it find the adapter that showFlightDetails expects.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        currencyContainer.setOnClickListener {
            presenter.checkAndSearch()
        }
        setupToolbar()
        setupRecyclerView()
        presenter.reload()
    }

    /**
     * Shows the not-changed notice card. The delayed runnable below hides it again on the looper
     * of the calling thread.
     */
    override fun showFallbackError() {
        cardViewCurrencyNotChanged.setVisible(true)
        // Hide the notice again after three seconds
        Handler().postDelayed({
            cardViewCurrencyNotChanged.setVisible(false)
        }, 3000)
    }

    /**
     * The label is overwritten only when the loaded code is non-empty. A null or empty result
     * leaves the previous text in place.
     */
    override fun refreshView() {
        CurrencyHelper.loadSelectedCurrency { currencyCode ->
            if (currencyCode.isNullOrEmpty().not()) {
                textViewCurrency.setText(currencyCode)
            }
        }
    }
}
