/*
 * Shows a fare summary with a total amount. newInstance puts a currency-selection flag and a
 * presenter type into the arguments. The type picks a summary presenter from an injected map, and
 * that presenter fills two sections through showUiModels. On view creation the fragment fills the
 * currency label, asks the presenter to update its content, and enables or disables the currency
 * row. Clicks on the currency row and on the refund rules text are passed on to the presenter.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import ui.animation.AnimationHelper2 as AnimationHelper
import app.flow2.bindFragmentView
import butterknife.OnClick
import app.checkin2.CheckinSummarySsrInfoUIModel
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionDialogFragment
import com.lorberix.mea.pegasus.ui.booking.totalamount.view.FlightSurchargeView
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.CheckinFlightInfoItemView
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.CheckinSummarySsrInfoItemView
import com.lorberix.mea.pegasus.ui.checkin.summary.adapter.SummaryItem
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import currency.CurrencySelectionUIModel
import currency.CurrencyUIModel
import fare.FareSummaryView
import currency2.CurrencyHelper
import lb0.b_2
import app.localization.LocalizedStrings
import oa0.h_2
import ra0.a_2
import app.booking.SelectableItem
import app.ssr.fare.BaseSummaryPresenter
import app.ssr.fare.FareSummaryPage
import app.ssr.fare.FlightSurchargesUIModel
import app.ssr.fare.TotalAmountFlightFareUIModel
import app.ssr.fare.TotalAmountPresenter
import app.ssr.fare.TotalAmountView
import animation.setVisible

/**
 * contentNotifier is a constructor field, not an argument in the bundle; with the default null,
 * contentObservable is null and onResume does nothing with it.
 */
class TotalAmountFragment(
    private val contentNotifier: b_2<Boolean>? = null
) : Hilt_TotalAmountFragment<TotalAmountView, BaseSummaryPresenter>(), TotalAmountView, SelectableItem {

    val linearLayoutCurrencyContainer: LinearLayout by bindFragmentView(R.id.fragment_total_amount_linear_layout_currency)

    private val textViewCurrency: PGSTextView by bindFragmentView(R.id.fragment_total_amount_text_view_currency)

    private val scrollView: ScrollView by bindFragmentView(R.id.fragment_total_amount_scroll_view_fare_details)

    val linearLayoutSectionFlightInfo: LinearLayout by bindFragmentView(R.id.fragment_total_amount_section_flight_info)

    val linearLayoutSectionSurcharges: LinearLayout by bindFragmentView(R.id.fragment_total_amount_section_surcharges)

    val linearLayoutNoFlight: LinearLayout by bindFragmentView(R.id.fragment_total_amount_linear_layout_no_flight)

    val textViewRefundRules: PGSTextView by bindFragmentView(R.id.fragment_total_amount_text_view_refund_rules)

    /**
     * Shown by showContent and hidden again about three seconds later.
     */
    private val cardViewCurrencyNotChanged: CardView by bindFragmentView(R.id.fragment_total_amount_cardview_currency_not_changed)

    /**
     * Keyed by presenter type strings; it must be injected before summaryPresenter is first read,
     * which happens through createPresenter.
     */
    @javax.inject.Inject
    lateinit var presenterMap: Map<String, @JvmSuppressWildcards BaseSummaryPresenter>

    override fun getLayoutResId(): Int = R.layout.fragment_total_amount

    val currencySelectionEnabled: Boolean by lazy {
        // Falls back to true both when there are no arguments and when the key is missing.
        arguments?.getBoolean("KEY_CURRENCY_SELECTION", true) ?: true
    }
    val contentObservable: h_2<Boolean>? by lazy {
        contentNotifier?.v(a_2.a())
    }

    val presenterType: String by lazy {
        // For example, newInstance(true, "X", null) yields "X", while a fragment with no arguments
        // yields "TOTAL_AMOUNT_TYPE_BOOKING".
        arguments?.getString("KEY_PRESENTER_TYPE")
            ?: "TOTAL_AMOUNT_TYPE_BOOKING"
    }

    // Falls back to the default presenter when none is registered for the type
    val summaryPresenter: BaseSummaryPresenter by lazy {
        presenterMap[presenterType] ?: FareSummaryPage()
    }

    /**
     * Returns the lazily chosen presenter, so the map lookup runs at most once per fragment.
     */
    override fun createPresenter(): BaseSummaryPresenter = summaryPresenter

    override fun createViewState() = TotalAmountPresenter()

    override fun showCurrencyList(currencyList: ArrayList<CurrencyUIModel>) {
        CurrencySelectionDialogFragment.newInstance(
            CurrencySelectionUIModel(currencyList)
        ).showDialog(childFragmentManager)
    }

    override val displayText: String get() = LocalizedStrings.getString(R.string.flightDetails_totalAmountScreen_title)

    /**
     * The safe cast returns null instead of throwing if the stored view state is not the
     * TotalAmountPresenter made by createViewState.
     */
    override fun getViewState(): TotalAmountPresenter? = super.getViewState() as? TotalAmountPresenter

    @OnClick(R.id.fragment_total_amount_linear_layout_currency)
    fun onCurrencyClick() {

        // With selection disabled the click does nothing; onViewCreated also disables the
        // container itself.
        if (currencySelectionEnabled) {
            presenter.dismissUnlessPending()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the lambda ignores the value it receives and asks the presenter to
        // refresh, and the result is registered through addDisposable.
        contentObservable?.A {
            onContentChanged(it)
        }?.addDisposable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textViewRefundRules.setOnClickListener {
            notifyRefundRulesClicked(it)
        }

        // Fills the currency label from CurrencyHelper's selected currency before the presenter is
        // asked for content.
        hideCurrencySelection()
        presenter.updateContentState()
        // Enables or disables the currency container to match the flag read from the arguments.
        AnimationHelper.setViewsEnabled(currencySelectionEnabled, linearLayoutCurrencyContainer)
    }

    private fun notifyRefundRulesClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        presenter.openRefundRules()
    }

    private fun onContentChanged(@Suppress("UNUSED_PARAMETER") state: Boolean) {
        presenter.updateContentState()
    }

    override fun hideCurrencySelection() {
        // The loaded value goes through setCurrencyText, so a null or empty currency leaves the
        // label's previous text in place.
        CurrencyHelper.instance.loadSelectedCurrency {
            setCurrencyText(it)
        }
    }

    override fun setExpandable(visible: Boolean) {
        // Exactly one of the two views is visible: true shows the no-flight layout and hides the
        // scroll view, false does the reverse.
        if (visible) {
            scrollView.setVisible(false)
            linearLayoutNoFlight.setVisible(true)
        } else {
            linearLayoutNoFlight.setVisible(false)
            scrollView.setVisible(true)
        }
    }

    private fun setCurrencyText(text: String?) {
        if (!text.isNullOrEmpty()) {
            textViewCurrency.text = text
        }
    }

    private var publishStatus: Boolean = true
    override val isEnabled: Boolean
        get() = publishStatus

    /**
     * Each call posts its own hide after 3000 ms, so calls close together share one card but
     * schedule several hides.
     */
    override fun showContent() {
        cardViewCurrencyNotChanged.setVisible(true)
        Handler().postDelayed(Runnable { hideCurrencyNotChanged() }, 3000)

    }

    private fun hideCurrencyNotChanged() {
        cardViewCurrencyNotChanged.setVisible(false)
    }


    override fun showUiModels(uiModels: List<Any>) {
        // Both sections are cleared first so that repeated calls replace the rows instead of
        // stacking duplicates.
        linearLayoutSectionFlightInfo.removeAllViews()
        linearLayoutSectionSurcharges.removeAllViews()

        uiModels.forEach {
            // Fare models go to the flight info section and the other three model types go to the
            // surcharges section, in list order; any other type is skipped, because this when has
            // no else branch.
            when (it) {
                is TotalAmountFlightFareUIModel -> {
                    linearLayoutSectionFlightInfo.addView(
                        FareSummaryView(requireContext()).apply {
                            // presenter::openClassInfo is handed to the view as its callback, so a
                            // class-info tap inside a fare row reaches the presenter.
                            bind(it, presenter::openClassInfo)
                        }
                    )
                }
                is FlightSurchargesUIModel -> {
                    linearLayoutSectionSurcharges.addView(
                        FlightSurchargeView(requireContext()).apply {
                            bindUiModel(it)
                        }
                    )
                }
                is SummaryItem.Flight -> {
                    linearLayoutSectionSurcharges.addView(
                        CheckinFlightInfoItemView(requireContext()).apply {
                            bindModel(it)
                        }
                    )
                }
                is CheckinSummarySsrInfoUIModel -> {
                    linearLayoutSectionSurcharges.addView(
                        CheckinSummarySsrInfoItemView(requireContext()).apply {
                            bind(it)
                        }
                    )
                }

            }
        }
    }

    companion object {

        fun newInstance(
            currencySelectionEnabled: Boolean,
            presenterType: String,
            contentNotifier: b_2<Boolean>?
        ) = TotalAmountFragment(contentNotifier).apply {
            // The flag and the type are stored under the keys that the lazy properties read, so
            // the values still come from the arguments when those properties are first accessed.
            arguments = Bundle().apply {
                putBoolean("KEY_CURRENCY_SELECTION", currencySelectionEnabled)
                putString("KEY_PRESENTER_TYPE", presenterType)
            }
        }
    }
}
