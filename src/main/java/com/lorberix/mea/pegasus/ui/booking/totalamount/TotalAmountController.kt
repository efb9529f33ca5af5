/*
 * Drives a booking footer that shows a total fare, an action button, an expand arrow and a
 * Compose-hosted points area, all bound from one view binding. Most setters write one field into
 * the shared TotalAmountUiModel and then call refreshView, which rebuilds the views from the whole
 * model. Tapping the total row calls onClickListener only while the model is expandable.
 * showFragment and closeFragment push or pop the detail fragment under one back-stack tag and flip
 * the expanded flag with an animated refresh. Button text and switch state live in Compose state,
 * so the hosted content recomposes when they change.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount

import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import analytics2.AnalyticsTracker
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flow2.ResourceUtils
import app.jaldebex.ui.JaldeBexSwitch
import app.jaldebex.ui.PointAmountText
import app.ssr.fare.TotalAmountUiModel
import app.ssr.fare.BookingDateHelper.getBookingDateText
import ui.animation.AnimationHelper2
import animation.setSafeOnClickListener
import animation.setViewEnabled
import animation.setVisible
import app.settings.AppSettings
import lb0.b_2
import app.flights.DailyFlightStore
import app.ui.binding.BookingTotalAmountBinding
import app.model3.FareAmount
import app.model3.isPositiveAmount

/**
 * navigationFlow picks the fragment start type in showFragment, contentNotifier is handed to the
 * fragment as given, and pointSwitchListener defaults to a no-op.
 */
class TotalAmountController(
    private val binding: BookingTotalAmountBinding,
    private val uiModel: TotalAmountUiModel,
    private val onClickListener: () -> Unit,
    private val navigationFlow: Int,
    private val pointSwitchListener: (Boolean) -> Unit = {},
    private val contentNotifier: b_2<Boolean>? = null,
) {

    // Compose state read by the hosted switch or point text; it is written only through
    // setButtonText, which resetButtonText fills with the booking date text.
    private val buttonText = mutableStateOf("")
    // Seeded from the stored corporate-fare setting; every refreshView that leaves the points view
    // visible sets it back to that setting through resetPointSwitch.
    private val pointSwitchChecked = mutableStateOf(AppSettings.getAboutToBuyCorporateFare())
    // The switch starts disabled whenever DailyFlightStore.enabled is true.
    private val pointSwitchEnabled = mutableStateOf(!DailyFlightStore.enabled)

    init {
        // Registered once at construction; the expandable check runs on each tap in
        // handleExpandClick, so later setExpandable calls take effect without registering again.
        getTotalAmountLayout().setOnClickListener { handleExpandClick(it) }
    }

    private fun onListenerClick(listener: () -> Unit, view: View) {
        listener()
    }

    private fun handleExpandClick(view: View) {
        if (uiModel.expandable) {
            onClickListener()
        }
    }

    fun setDisplayText(text: String?) {
        // Writes the same text field the action button shows; refreshView blanks it while the
        // panel is expanded and visible.
        uiModel.update(actionText = text)
        refreshView(false)
    }

    fun closeFragment(
        supportFragmentManager: FragmentManager,
        inclusive: Int = FragmentManager.POP_BACK_STACK_INCLUSIVE,
    ) {
        AnalyticsTracker.trackCustomEvent("Flight Detail Modal", "Close", "")
        // By default this pops back to and including the tagged entry, then collapses the model
        // with an arrow animation.
        supportFragmentManager.popBackStack("TAG_TOTAL_AMOUNT_FRAGMENT", inclusive)
        setExpanded(false)
    }

    fun setActionButton(text: String?, listener: () -> Unit) {
        setButtonClickListener(listener)
        // A new action can be tapped again, after hideButton's loading.
        getButton().setViewEnabled(true)
        // The model keeps the label across refreshes; refreshView writes the same text back unless
        // the panel is expanded and visible.
        uiModel.update(
            actionText = text,

            )

        getButton().text = text

        refreshView(false)
    }

    fun setButtonClickListener(listener: () -> Unit) {

        getButton().setSafeOnClickListener {
            onListenerClick(listener, it)
        }
    }

    fun setEnabled(enabled: Boolean) {
        // Only stored here; it takes effect the next time showFragment builds the fragment.
        uiModel.update(currencySelectionEnabled = enabled)
    }

    fun setExpandable(expandable: Boolean) {
        uiModel.update(expandable = expandable)
        refreshView(false)
    }

    fun setAmount(amount: FareAmount?) {
        uiModel.update(amount = amount)
        refreshView(false)
    }

    fun setLayoutVisible(visible: Boolean) {
        uiModel.update(totalAmountVisible = visible)
        refreshView(false)
    }

    fun setAmountVisible(visible: Boolean) {
        // The displayShadow flag drives the top padding and divider in updateDividerPadding, not
        // the amount text.
        uiModel.update(displayShadow = visible)

        refreshView(false)
    }

    fun setPointsVisible(visible: Boolean) {
        // pointSwitchVisible chooses between the interactive switch and plain point text inside
        // the Compose container; pointViewVisible decides whether the container shows at all.
        uiModel.update(pointSwitchVisible = visible)
        refreshView(false)
    }

    fun setPointViewVisible(visible: Boolean) {
        uiModel.update(pointViewVisible = visible)
        refreshView(false)
    }


    fun showAmount(
        zeroAmountText: String?,
        positiveAmountText: String?,
        amount: FareAmount?,
        listener: () -> Unit,
    ) {
        // The label is chosen by isPositiveAmount; any amount it does not treat as positive gets
        // zeroAmountText.
        setActionButton(
            if (amount.isPositiveAmount()) positiveAmountText
            else zeroAmountText,
            listener
        )
    }

    fun showFragment(
        supportFragmentManager: FragmentManager,
        baseFrameLayoutId: Int,
    ) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom)

            // Flow 0 opens the booking type, 6 the check-in type, and every other value the SSR
            // type.
            val fragmentStartType =
                when (navigationFlow) {
                    0 -> "TOTAL_AMOUNT_TYPE_BOOKING"


                    6 -> "TOTAL_AMOUNT_TYPE_CHECKIN"


                    else -> "TOTAL_AMOUNT_TYPE_SSR"
                }


            add(
                baseFrameLayoutId,
                TotalAmountFragment.newInstance(uiModel.currencySelectionEnabled, fragmentStartType, contentNotifier),
                "TAG_TOTAL_AMOUNT_FRAGMENT"
            )
            // The back-stack name matches the tag popped in closeFragment, so that pop removes
            // this entry.
            addToBackStack("TAG_TOTAL_AMOUNT_FRAGMENT")
            commit()
            // commit only schedules the transaction, so the model is marked expanded before the
            // fragment is attached.
            setExpanded(true)
            AnalyticsTracker.trackCustomEvent("Flight Detail Modal", "Show", "")

        }


    }

    fun resetButtonText() {
        setButtonText(getBookingDateText())
    }

    private fun updateButtonText(text: String) {
        // Empty text hides the button, so refreshView's blank text while expanded also hides it.
        getButton().setVisible(text.isNotEmpty())
        getButton().text = text
    }

    fun updateSwitchVisibility() {
        // The container shows only when the point view is wanted and the panel is collapsed; when
        // hidden, its composition is cleared rather than left in place.
        val isVisible = uiModel.pointViewVisible && !uiModel.expanded

        getComposeContainer().setVisible(isVisible)

        if (isVisible) {
            setPointSwitchContent()
        } else {
            clearPointSwitch()
        }

        if (isVisible) {
            // Each visible refresh resets the button text to the booking date text and the switch
            // check to the stored setting.
            resetButtonText()
            resetPointSwitch()
        }
    }

    fun updateDividerPadding(isVisible: Boolean) {
        // Visible uses the extra-small spacing as top padding and hidden uses the zero dimension;
        // left, right and bottom padding are always set to 0.
        val paddingSize = binding.root.context.resources.getDimensionPixelSize(
            if (isVisible) R.dimen.space_xx_small else R.dimen.zero
        )
        binding.root.setPadding(0, paddingSize, 0, 0)
        getDivider().setVisible(isVisible)
    }

    fun setExpanded(expand: Boolean) {
        uiModel.update(expanded = expand)
        // This is the one setter that refreshes with animation; all the others pass false.
        refreshView(true)
    }

    fun updateAmountViews() {
        val amount = uiModel.amount
        // An amount with a value goes to the point text view with zero fraction digits; a null or
        // valueless amount shows the plain text view, which gets a null text when the amount is
        // null.
        if (amount != null && amount.hasValue()) {

            getAmountTextView().setVisible(false)
            getAmountWithPointTextView().setVisible(true)
            getAmountWithPointTextView().text =
                uiModel.amount?.formatAmount(fractionDigitCount = 0)
        } else {
            getAmountTextView().setVisible(true)

            getAmountWithPointTextView().setVisible(false)
            getAmountTextView().text = uiModel.amount?.label

        }
    }



    private fun setPointSwitchContent() {
        getComposeContainer().apply {
            // setContent replaces any earlier composition, so repeated refreshes do not stack
            // content.
            setContent {
                // Re-created whenever the switch visibility of the model changes
                var currentVisibleValue by remember(uiModel.pointSwitchVisible) {
                    mutableStateOf(uiModel.pointSwitchVisible)
                }
                if (currentVisibleValue) {
                    // The getters read Compose state during composition, so later changes to text,
                    // enabled or checked recompose the switch; a toggle only reports through
                    // pointSwitchListener and does not write pointSwitchChecked.
                    JaldeBexSwitch(getButtonTextValue(), getPointSwitchEnabled(), getPointSwitchChecked()) { newState ->
                        pointSwitchListener(newState)
                    }
                } else {
                    PointAmountText(getButtonTextValue())
                }

            }

        }
    }

    private fun clearPointSwitch() {
        getComposeContainer().setContent {}
    }

    fun resetPointSwitch() {
        setPointSwitchChecked(AppSettings.getAboutToBuyCorporateFare())
    }

    fun hideTotalAmountLayout() {
        getTotalAmountLayout().setVisible(false)
    }

    fun setPointSwitchChecked(checked: Boolean) {
        pointSwitchChecked.value = checked
    }

    fun setPointSwitchEnabled(enabled: Boolean) {
        pointSwitchEnabled.value = enabled
    }

    private fun getPointSwitchChecked(): Boolean = pointSwitchChecked.value
    private fun getPointSwitchEnabled(): Boolean = pointSwitchEnabled.value


    fun isPointSwitchChecked(): Boolean {
        return getPointSwitchChecked()
    }

    fun refreshView(animate: Boolean = false) {
        // Rebuilds the views in a fixed order: amounts, arrow, layout visibility, arrow animation,
        // button text, points container, then divider; the arrow animates only when asked and
        // while the layout is visible.
        updateAmountViews()
        getArrowImage().setVisible(uiModel.expandable)
        getTotalAmountLayout().setVisible(uiModel.totalAmountVisible)

        if (uiModel.totalAmountVisible && animate) {
            animateArrow(uiModel.expanded)
        }

        updateButtonText(
            if (uiModel.expanded && uiModel.totalAmountVisible) ""
            else uiModel.actionText
        )
        updateSwitchVisibility()
        updateDividerPadding(uiModel.displayShadow)
    }

    fun animateArrow(expand: Boolean) {
        // Expanding rotates from 360 to 180 and runs the tint from grey600 to base; collapsing
        // rotates back and reverses the same tint.
        val animationResource = if (expand) R.anim.rotate_from_360_to_180
        else R.anim.rotate_from_180_to_360

        val animation = ResourceUtils.loadAnimation(animationResource)
        getArrowImage().startAnimation(animation)

        val shapeDrawable = getArrowImage().drawable

        val animator = AnimationHelper2.tintAnimator(
            shapeDrawable,
            colorValues = intArrayOf(R.color.grey600, R.color.base)
        )

        if (expand) {
            animator.start()
        } else {
            animator.reverse()
        }
    }

    // As refreshView does, the button shows only with its word: the flight list gives it none
    // until a flight is chosen, the check-in baggage step its continue.
    fun showButton() {
        getButton().setVisible(getButton().text.isNotEmpty())
    }

    fun hideButton() {
        // Only disables the button, which stays visible; setActionButton enables it again.
        getButton().setViewEnabled(false)
    }

    fun clearButtonClickListener() {
        getButton().setOnClickListener(null)
    }

    fun reset() {
        // Clears the listener and model text and hides the button; the refresh keeps it hidden
        // because the text is now empty.
        clearButtonClickListener()
        uiModel.update(actionText = "")
        getButton().setVisible(false)
        refreshView(false)
    }

    private fun getTotalAmountLayout(): LinearLayout {
        return binding.totalAmountContainer
    }

    private fun getArrowImage(): PGSImageView {
        return binding.arrowImage
    }

    // Public, so callers can change the button directly; such changes bypass the model and the
    // next refreshView may overwrite the text and visibility.
    fun getButton(): PGSButton {
        return binding.actionButton
    }

    private fun getComposeContainer(): ComposeView {
        return binding.availabilitySwitchContainer
    }

    private fun setButtonText(text: String) {
        this@TotalAmountController.buttonText.value = text
    }

    private fun getButtonTextValue(): String = buttonText.value


    private fun getAmountTextView(): PGSTextView {
        return binding.amountText
    }

    private fun getAmountWithPointTextView(): PGSTextView {
        return binding.amountWithPointText
    }

    private fun getDivider(): View = binding.divider


    // Returns the shared model itself, so a caller's updates show up at the next refreshView.
    fun getUiModel(): TotalAmountUiModel {
        return uiModel
    }


}
