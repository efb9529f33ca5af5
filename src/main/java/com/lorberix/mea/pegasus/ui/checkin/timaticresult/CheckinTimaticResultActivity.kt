/*
 * Shows which passengers passed or failed the Timatic check and sends the user on from there. A
 * caller builds the launch event with buildLaunchRequest, which puts the result list in the extras
 * that the lazy passengers property reads back. onCreateViewSetup asks the presenter to join the
 * names and then shows or hides the allowed section and sets the button text to match. The
 * continue button branches on whether that section is visible. showPassengerNames returns the
 * not-available names under a key that parseNotAvailablePassengers reads from the result intent.
 */
package com.lorberix.mea.pegasus.ui.checkin.timaticresult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.checkin3.CheckInPresenter
import app.checkin3.CheckInView
import app.checkin3.CheckinTimaticResultBaseActivity
import app.extensions.setVisibility
import app.localization.LocalizedStrings
import app.model3.TimaticCheckResult
import app.navigation5.ActivityNavigationEvent
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

/**
 * Displays the Timatic check results of the passengers and lets the user continue or go back.
 */
class CheckinTimaticResultActivity : CheckinTimaticResultBaseActivity<CheckInView, CheckInPresenter>(), CheckInView {

    companion object {

        /**
         * The key written here must match the one the passengers property reads; if they differ,
         * the screen gets an empty list instead of failing.
         */
        fun buildLaunchRequest(result: ArrayList<TimaticCheckResult>): ActivityNavigationEvent {
            val data = Bundle()
            data.putParcelableArrayList("KEY_MODEL", result)
            return ActivityNavigationEvent(CheckinTimaticResultActivity::class.java, data)
        }

        /**
         * Returns an empty list when the result intent has no such extra, so callers need no null
         * check.
         */
        fun parseNotAvailablePassengers(data: Intent): List<String> {
            return data.getStringArrayListExtra("KEY_CHECKIN_NOT_AVAILABLE_PASSENGERS") ?: emptyList()
        }
    }

    @BindView(R.id.activity_checkin_timatic_result_layout_allowed)
    lateinit var layoutAllowed: LinearLayout
    @BindView(R.id.activity_checkin_timatic_result_textview_allowed)
    lateinit var textViewAllowed: PGSTextView
    @BindView(R.id.activity_checkin_timatic_result_textview_not_allowed)
    lateinit var textViewNotAllowed: PGSTextView
    @BindView(R.id.activity_checkin_timatic_result_layout_allowed_divider)
    lateinit var viewDivider: View
    @BindView(R.id.activity_checkin_timatic_result_button_back)
    lateinit var buttonCheckBack: PGSButton
    @BindView(R.id.activity_checkin_timatic_result_button_continue)
    lateinit var buttonContinue: PGSButton
    /**
     * Lazy so the intent is read on first use, after the activity has its launching intent; a
     * missing extra gives an empty list instead of null.
     */
    val passengers: List<TimaticCheckResult> by lazy {
        intent.getParcelableArrayListExtra<TimaticCheckResult>("KEY_MODEL") ?: ArrayList()
    }

    override fun createPresenter(): CheckInPresenter {
        return CheckInPresenter()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_checkin_timatic_result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.general_warning_title)
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        textViewNotAllowed.text = presenter.joinNotCheckedInNames(passengers)
        presenter.joinCheckedInNames(passengers).let {
            // Whether the allowed section appears depends only on whether any checked-in names
            // came back; a null and an empty string both count as none.
            if (it.isNullOrEmpty().not()) {
                textViewAllowed.text = presenter.joinCheckedInNames(passengers)
                updateContinueState(true)
            } else {
                updateContinueState(false)
            }
        }
    }

    override fun createFragment(): Nothing? {
        return null
    }

    override fun showPassengerNames(result: ArrayList<String>) {
        // Hands the names back to the launching activity as RESULT_OK and closes this screen;
        // parseNotAvailablePassengers reads the same key on the other side.
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra("KEY_CHECKIN_NOT_AVAILABLE_PASSENGERS", result))
        finish()
    }

    /**
     * Shows or hides the allowed section, divider and back button together and swaps the continue
     * label to match, because onClickContinue uses the section's visibility as its state.
     */
    fun updateContinueState(canContinue: Boolean) {
        if (canContinue) {
            layoutAllowed.setVisibility(true)
            viewDivider.setVisibility(true)
            buttonCheckBack.setVisibility(true)
            buttonContinue.text = LocalizedStrings.getString(R.string.checkin_timaticWarning_continue_button)
        } else {
            layoutAllowed.setVisibility(false)
            viewDivider.setVisibility(false)
            buttonCheckBack.setVisibility(false)
            buttonContinue.text = LocalizedStrings.getString(R.string.checkin_timaticWarning_checkInformation_button)
        }
    }

    @OnClick(R.id.activity_checkin_timatic_result_button_back)
    fun onClickBack() {
        presenter.showNotCheckedInPassengers()
    }

    @OnClick(R.id.activity_checkin_timatic_result_button_continue)
    fun onClickContinue() {
        // The allowed layout's visibility carries the flag that was passed to updateContinueState:
        // visible means some passengers may go on, so the filtered search runs; otherwise this
        // button acts like back.
        if (layoutAllowed.visibility == View.VISIBLE) {
            presenter.searchFilteredPnr()
        } else {
            presenter.showNotCheckedInPassengers()
        }
    }

    override fun getCheckInResults() = passengers
}
