/*
 * Hosts the payment summary screen. It picks a content fragment from the reservation's flow type,
 * drives a total-amount bar through a lazily built TotalAmountController, and wires the action
 * button to presenter.reload(). Most view-contract methods delegate to
 * PaymentSummaryContract.PaymentSummaryDefaults with this activity as receiver. The amount is
 * loaded from presenter.getPaymentDetails() on every resume and in onNoViewState. A back press
 * first collapses an expanded total-amount fragment; otherwise flow type 3 clears presenter
 * selections before the default back handling runs.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr.PaymentSummarySsrFragment
import com.renbefen.pegasus.R
import app.ui.binding.PaymentSummaryBinding
import app.ui.binding.BookingTotalAmountBinding
import app.ssr.fare.TotalAmountUiModel
import app.localization.LocalizedStrings
import app.model3.FareAmount
import app.navigation5.ActivityNavigationEvent
import paymentsummary.PaymentSummaryBaseActivity
import paymentsummary.PaymentSummaryPresenter
import paymentsummary.TotalAmountState
import app.reservation.SsrFlowManager

class PaymentSummaryActivity :
    PaymentSummaryBaseActivity<PaymentSummaryContract, PaymentSummaryPresenter, PaymentSummaryBinding>(),
    PaymentSummaryContract {

    companion object {
        /**
         * Stores the trigger source under "keyNavigationSource". The default -1 matches the
         * fallback createFragment uses when the extra is absent.
         */
        fun newInstance(
            navigationTriggerSource: Int = -1
        ): ActivityNavigationEvent {
            val intent = Bundle()
            intent.putInt("keyNavigationSource", navigationTriggerSource)
            return ActivityNavigationEvent(PaymentSummaryActivity::class.java, intent)
        }
    }

    /**
     * Built on first access because building it reads totalAmountUiModel, which throws while
     * viewState is null. Constructing it eagerly at field initialisation would fail before the
     * view state exists.
     */
    private val totalAmountPresenter: TotalAmountController by lazy {
        createTotalAmountPresenter(
            this
        )
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Tapping the localized button only calls goToPayment, which reloads the presenter.
        showActionButton(LocalizedStrings.getString(R.string.payment_goToPayment_button)) {
            goToPayment(this@PaymentSummaryActivity)
        }
    }

    override fun createFragment(): Fragment {
        val reservationInfo = SsrFlowManager.getReservationInfo()
        // The flow type is read when the fragment is created. Types 3, 4, 5 and 18 get the SSR
        // fragment with the navigation source forwarded; every other value gets
        // PaymentSummaryFragment.
        return when (reservationInfo.flowType) {
            3, 4, 5, 18 -> PaymentSummarySsrFragment.newInstance(
                intent.getIntExtra(
                    "keyNavigationSource",
                    -1
                )
            )
            else -> PaymentSummaryFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the amount each time the screen returns to the foreground, so changes made
        // elsewhere show up.
        setAmount(presenter.getPaymentDetails())
    }

    override fun onNoViewState() {
        super.onNoViewState()
        setAmountVisible(true)
        setAmount(presenter.getPaymentDetails())
    }

    /**
     * Returns true when it only collapsed the expanded amount, so the caller treats the press as
     * consumed. For example, if the panel is expanded it collapses and returns true. If it is not
     * expanded and the flow type is 3, selections are cleared and the result comes from super.
     */
    override fun handleBackPress(): Boolean {
        return if (isExpanded()) {
            onTotalAmountClick()
            true
        } else {
            val reservationInfo = SsrFlowManager.getReservationInfo()
            if (reservationInfo.flowType == 3) {
                presenter.clearSelections()
            }
            super.handleBackPress()
        }
    }

    /**
     * Mirrors handleBackPress for the platform callback. Keep both in step when changing back
     * behaviour.
     */
    override fun onBackPressed() {
        if (isExpanded()) {
            onTotalAmountClick()
        } else {
            val reservationInfo = SsrFlowManager.getReservationInfo()
            if (reservationInfo.flowType == 3) {
                presenter.clearSelections()
            }
            super.onBackPressed()
        }
    }


    override fun createPresenter(): PaymentSummaryPresenter {
        return PaymentSummaryPresenter()
    }

    override fun createBinding(): PaymentSummaryBinding {
        return PaymentSummaryBinding.inflate(layoutInflater)
    }

    /**
     * The initial state marks the total-amount model as expandable, which lets the bar open the
     * detail fragment.
     */
    override fun createViewState(): TotalAmountState? {
        return TotalAmountState(
            totalAmountUIModel = TotalAmountUiModel(
                expandable = true
            )
        )
    }

    override fun getViewState(): TotalAmountState? {
        // Returns null when the stored state is not a TotalAmountState. Both setAmount and
        // totalAmountUiModel treat that as "no view yet".
        return super.getViewState() as? TotalAmountState
    }

    override fun provideFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun getTotalAmountController(): TotalAmountController {
        return totalAmountPresenter
    }

    override fun setEnabled(enabled: Boolean) {
        PaymentSummaryContract.PaymentSummaryDefaults.setEnabled(this, enabled)
    }

    override fun setAmountVisible(isVisible: Boolean) {
        PaymentSummaryContract.PaymentSummaryDefaults.setAmountVisible(this, isVisible)
    }

    override fun setExpandableState(isExpandable: Boolean) {
        PaymentSummaryContract.PaymentSummaryDefaults.setExpandableState(this, isExpandable)
    }

    override fun setDisplayShadow(displayShadow: Boolean) {
        PaymentSummaryContract.PaymentSummaryDefaults.setDisplayShadow(this, displayShadow)
    }

    override fun setAmount(amount: FareAmount) {
        // Drops the call until a view state exists, so an early presenter callback never forces
        // the lazy controller, which would throw.
        if (viewState == null) {
            return
        }
        getTotalAmountController().setAmount(amount)
    }

    override fun clearAmount() {
        PaymentSummaryContract.PaymentSummaryDefaults.clearAmount(this)
    }

    override fun collapseAmount() {
        getTotalAmountController().closeFragment(provideFragmentManager())
    }

    override fun setCurrencyChecked(isChecked: Boolean) {
        PaymentSummaryContract.PaymentSummaryDefaults.setCurrencyChecked(this, isChecked)
    }

    override fun setPointViewVisible(isVisible: Boolean) {
        PaymentSummaryContract.PaymentSummaryDefaults.setPointViewVisible(this, isVisible)
    }

    override fun showActionButton(actionText: String?, action: () -> Unit) {
        PaymentSummaryContract.PaymentSummaryDefaults.showActionButton(this, actionText, action)
    }

    override fun showSelectedCurrency() {
        PaymentSummaryContract.PaymentSummaryDefaults.showSelectedCurrency(this)
    }

    override fun hideCurrencyRow() {
        PaymentSummaryContract.PaymentSummaryDefaults.hideCurrencyRow(this)
    }

    override fun hideAmount() {
    }

    override fun isCurrencySelectionEnabled(): Boolean {
        return PaymentSummaryContract.PaymentSummaryDefaults.isCurrencySelectionEnabled(this)
    }

    override fun expandAmount() {
        // Shows the controller's detail fragment in the activity's fragment container.
        // collapseAmount closes it again through the same fragment manager.
        getTotalAmountController().showFragment(provideFragmentManager(), getFragmentContainerId())
    }

    override fun showLoading() {
        PaymentSummaryContract.PaymentSummaryDefaults.showLoading(this)
    }

    /**
     * flowType is captured once here. If the reservation's flow later changes, the controller
     * keeps the value it was built with.
     */
    private fun createTotalAmountPresenter(activity: PaymentSummaryActivity): TotalAmountController {
        return TotalAmountController(
            binding = activity.totalAmountLayout,
            uiModel = activity.totalAmountUiModel,
            onClickListener = activity::onTotalAmountClick,
            navigationFlow = SsrFlowManager.getReservationInfo().flowType
        )
    }

    private val totalAmountLayout: BookingTotalAmountBinding
        get() = binding.totalAmount

    /**
     * Fails fast rather than returning a default model, so accesses made before the view state
     * exists surface immediately.
     */
    override val totalAmountUiModel: TotalAmountUiModel
        get() {
            if (viewState == null) {
                throw IllegalArgumentException("Can not access totalAmountUiModel before view creation")
            }
            return viewState!!.totalAmountUIModel
        }

    /**
     * Expansion is inferred from the fragment manager holding a fragment with this tag. Back
     * handling relies on it to decide between collapsing and leaving.
     */
    override fun isExpanded() =
        findFragment("TAG_TOTAL_AMOUNT_FRAGMENT") != null

    override fun onTotalAmountClick() {
        PaymentSummaryContract.PaymentSummaryDefaults.onTotalAmountClick(this)
    }

    /**
     * Only reloads the presenter. Any move to payment follows from whatever the presenter does on
     * reload.
     */
    private fun goToPayment(activity: PaymentSummaryActivity) {
        activity.presenter.reload()
    }
}
