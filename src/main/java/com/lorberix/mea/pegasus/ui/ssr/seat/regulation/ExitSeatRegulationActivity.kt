/*
 * Shows the exit-seat regulation warning screen for a seat passed in at launch, with the presenter
 * deciding whether the user continues or leaves. newScreen packs the seat into a bundle and
 * selectedSeat reads it back. Both continueWithSelectedSeat and dismiss return that same seat to
 * the caller in a result intent, differing only in the result code, and then finish.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.regulation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.toolbar.PGSLegacyToolbar
import com.renbefen.pegasus.R
import animation.setTintColor
import kotlin.reflect.KProperty
import app.navigation5.ActivityNavigationEvent as ActivityConfig
import unnamed.PropertyDelegate
import androidx.lifecycle.ViewModelStoreOwner
import xz.ExitSeatRegulationPresenter
import xz.ExitSeatRegulationView
import xz.SeatRegulationBaseActivity
import app.seat.map.SeatUIModel

class ExitSeatRegulationActivity : SeatRegulationBaseActivity<ExitSeatRegulationView, ExitSeatRegulationPresenter>(), ExitSeatRegulationView {
    /**
     * A new presenter instance is created on every call.
     */
    override fun createPresenter(): ExitSeatRegulationPresenter {
        return ExitSeatRegulationPresenter()
    }

    override fun getLayoutId() = R.layout.activity_exit_seat_regulation

    /**
     * Returning null means this screen supplies no ViewModel owner to the base class.
     */
    override fun getViewModelOwner(): ViewModelStoreOwner? {
        return null
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // The cast throws if the base toolbar is not a PGSLegacyToolbar; the close action goes to
        // the presenter instead of finishing directly.
        with(toolbar as PGSLegacyToolbar) {
            setTitle(R.string.general_warning_title)
            setToolbarVisibleState(false)
            setActionIcon(R.drawable.ic_close_grey) {
                presenter.onCloseClicked()
            }
            // The action image view may be null, in which case the grey tint is skipped.
            imageViewAction?.let { imageViewAction ->
                imageViewAction.setTintColor(R.color.grey_base)
            }
        }
    }

    override fun continueWithSelectedSeat() {
        // RESULT_OK marks the continue path; the intent carries the seat as well.
        setResult(Activity.RESULT_OK, buildResultIntent())
        finish()
    }

    override fun dismiss() {
        // Cancelling also returns the seat, so the caller can read it under either result code.
        setResult(Activity.RESULT_CANCELED, buildResultIntent())
        finish()
    }

    @OnClick(R.id.button_continue)
    fun onContinueClick() {
        presenter.onContinueClicked()
    }

    private fun buildResultIntent(): Intent {
        return Intent().apply {
            putExtra(EXTRA_SELECTED_SEAT, selectedSeat)
        }
    }

    // Read from the launching intent's extras; a missing seat fails the non-null cast
    private val selectedSeat: SeatUIModel by PropertyDelegate { _: ExitSeatRegulationActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(EXTRA_SELECTED_SEAT) as SeatUIModel
    }

    companion object {
        /**
         * Shared by newScreen and selectedSeat, so the key written at launch is the one read back.
         */
        private const val EXTRA_SELECTED_SEAT = "KEY_SELECTED_SEAT"

        /**
         * Builds the navigation event for this activity with the seat in its extras bundle.
         */
        fun newScreen(selectedSeat: SeatUIModel): ActivityConfig {
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_SELECTED_SEAT, selectedSeat)
            return ActivityConfig(ExitSeatRegulationActivity::class.java, bundle)
        }
    }
}
