/*
 * Runs the payment step by giving the base MVP activity a PaymentActivityBinding, a
 * PaymentPresenter and a PaymentFragment built from the PaymentModel in the launch intent. A
 * collapsible total-amount panel is driven by a lazily built TotalAmountController. The panel is
 * refreshed from the presenter's payment summary when data loads, on resume and on request, and
 * its button finishes the payment. Back and Up presses first collapse the panel if its fragment is
 * shown, and only then reach the presenter or normal navigation. Touch dispatch also clears focus
 * from a text field and hides the keyboard when a press lands outside that field.
 */
package com.lorberix.mea.pegasus.ui.payment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import animation.getParcelableExtraCompat
import app.model3.FareAmount
import app.navigation5.ActivityNavigationEvent
import app.payment2.MvpBaseActivity
import app.payment2.PaymentModel
import app.payment2.PaymentPresenter
import app.payment2.TotalAmountViewState
import app.ssr.fare.TotalAmountUiModel
import app.checkout.ui.RegionAllowlist
import app.util2.KeyboardUtils
import app.ui.binding.BookingTotalAmountBinding
import app.ui.binding.PaymentActivityBinding
import app.util4.orZero
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import com.renbefen.pegasus.R
import kotlinx.coroutines.launch
import app.reservation.SsrFlowManager

class PaymentActivity : MvpBaseActivity<PaymentView, PaymentPresenter, PaymentActivityBinding>(),
        PaymentView, ma0.b_2 {
    /** Its fragments are Hilt fragments: it hands them the app component. */
    private val componentManager by lazy { ja0.a_2(this) }

    override fun m9(): Any = componentManager.m9()

    /**
     * Built on first access and captures the binding's panel layout, the uiModel and the flow type
     * as they are at that moment. The first access must therefore come after the binding is
     * inflated.
     */
    private val totalAmountViewLazy = lazy {
        TotalAmountController(
            totalAmountLayout, uiModel,
            { onTotalAmountClick() }, SsrFlowManager.getReservationInfo().flowType
        )
    }

    companion object {
        /**
         * The model is stored under KEY_UI_MODEL, the key that createFragment reads back. An
         * intent built any other way carries no model, and createFragment then throws.
         */
        fun newIntentFor(paymentModel: PaymentModel): ActivityNavigationEvent {
            return ActivityNavigationEvent(
                PaymentActivity::class.java,
                Bundle().apply { putParcelable("KEY_UI_MODEL", paymentModel) })
        }
    }

    private val totalAmountLayout: BookingTotalAmountBinding
        get() = binding.activityPaymentLayoutTotalAmount

    override fun getLayoutResId(): Int = R.layout.activity_payment
    override val totalAmountController: TotalAmountController
        get() = totalAmountViewLazy.value

    override val uiModel: TotalAmountUiModel
        get() = getViewState()?.totalAmountUIModel ?: createPaymentState().totalAmountUIModel

    /**
     * Expansion is not stored in a field. It is read from whether a fragment with this tag is
     * present in the support fragment manager.
     */
    override val isExpanded: Boolean
        get() = findFragmentByTag("TAG_TOTAL_AMOUNT_FRAGMENT") != null

    override val totalAmountFragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun createPresenter(): PaymentPresenter {
        return PaymentPresenter()
    }

    override fun createPaymentState(): TotalAmountViewState {
        return TotalAmountViewState(
            TotalAmountUiModel(
                currencySelectionEnabled = !RegionAllowlist.isAllowed()
            )
        )
    }

    override fun getViewState(): TotalAmountViewState? {
        return super.getViewState() as? TotalAmountViewState
    }

    override fun hideAmount() {
        // Re-pushes the presenter's current payment summary, so the same view-state check as in
        // updateAmount applies.
        updateAmount(presenter.getPaymentSummary())
    }

    override fun updateAmount(amount: FareAmount) {
        // Amounts that arrive before a view state exists are dropped, not queued. onDataLoaded and
        // onResume push the summary again later.
        if (getViewState() == null) {
            return
        }
        totalAmountController.setAmount(amount)
    }

    override fun onBackButtonPressed(): Boolean {
        // Order matters: an open panel is collapsed and the press consumed before the presenter or
        // the base class sees it.
        return when {
            isExpanded -> {
                onTotalAmountClick()
                true
            }
            !presenter.onBackPressed() -> {
                // base presenter has not handled this event
                super.onBackButtonPressed()
            }
            else -> true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        totalAmountController.setButtonClickListener {
            presenter.finishPayment()
        }
        presenter.updateCommissionState()

        // The total amount panel is not expandable on these booking steps
        when (SsrFlowManager.getReservationInfo().flowType) {
            9, 10, 12, 14, 20, 22 -> {
                totalAmountController.setExpandable(false)
            }
        }

        // Runs in lifecycleScope, so the wait is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            presenter.waitForDelay()
        }
    }

    override fun onDataLoaded() {
        super.onDataLoaded()
        // The panel is made visible before the first amount is set.
        setAmountVisible(true)
        updateAmount(presenter.getPaymentSummary())
    }

    override fun onResume() {
        super.onResume()
        updateAmount(presenter.getPaymentSummary())
    }

    override fun inflateBinding(): PaymentActivityBinding {
        return PaymentActivityBinding.inflate(layoutInflater)
    }

    override fun createFragment(): Fragment {
        // Throws if the intent lacks the KEY_UI_MODEL extra, which newIntentFor always adds.
        val paymentModel = intent.getParcelableExtraCompat("KEY_UI_MODEL", PaymentModel::class.java)!!
        return PaymentFragment.newInstance(paymentModel)
    }

    override fun expandAmount() {
        // The commission label is refreshed before the panel fragment is shown, so the panel opens
        // with current text.
        presenter.updateCommissionFeeLabel()
        totalAmountController.showFragment(totalAmountFragmentManager, containerId)
    }

    override fun collapseAmount() {
        totalAmountController.closeFragment(totalAmountFragmentManager)
    }

    /**
     * Compares the focused field's on-screen rectangle with the touch's raw screen coordinates.
     * For example, a field at (0,100)-(1080,200) and a press at (500,600) do not overlap, so focus
     * clears and the keyboard hides. Focus on anything other than an EditText is ignored.
     */
    fun hideKeyboardOnTouchOutside(ev: MotionEvent) {
        val v = currentFocus
        if (v is EditText) {
            val outRect = Rect()
            v.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                v.clearFocus()
                KeyboardUtils.hideSoftInput(v)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Checked only on ACTION_DOWN, once per gesture. The event is always passed to super, so
        // this check never consumes a touch.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            hideKeyboardOnTouchOutside(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onSupportNavigateUp(): Boolean {
        // With the panel open, Up only collapses it and returns true without navigating.
        if (isExpanded) {
            onTotalAmountClick()
        } else {
            presenter.dismissDialog()
            // On this step a cancelled result is set before the base navigation runs.
            if (SsrFlowManager.isStepTwentyTwo()) {
                setResultWithRequestCode()
            }

            return super.onSupportNavigateUp()
        }
        return true
    }

    fun setResultWithRequestCode() {
        val result = Intent()
        val bundle = intent.extras
        // Echoes the launch request code. A missing extras bundle gives null, which orZero turns
        // into 0.
        val requestCode: Int = bundle?.getInt("KEY_REQUEST_CODE").orZero()
        result.putExtra("KEY_REQUEST_CODE", requestCode)
        setResult(RESULT_CANCELED, result)
    }
}
