/*
 * Shows a warning screen for a flexible-search selection and reports back whether the user went
 * on. createIntent puts the warning type into the launch bundle and picks a request code from that
 * type. onCreateViewSetup reads the type back and passes it to the presenter. The presenter then
 * drives the screen through the setter overrides for title, messages, button text and backgrounds,
 * and ends it through showResult. The close icon and the click handlers only forward to the
 * presenter; they do not finish the activity themselves.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.warning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import animation.setVisible
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flexiblesearch.warning.FlexibleSearchSelectionWarning
import app.flexiblesearch.warning.FlexibleSearchWarningActivityBase
import app.flexiblesearch.warning.FlightWarningPresenter
import app.flexiblesearch.warning.FlightWarningView
import app.navigation5.ActivityNavigationEvent
import app.flow2.ResourceUtils

class FlexibleSearchWarningActivity : FlexibleSearchWarningActivityBase<FlightWarningView, FlightWarningPresenter>(), FlightWarningView {

    @BindView(R.id.activity_flexible_search_warning_text_view_primary_message)
    lateinit var textViewPrimaryMessage: PGSTextView

    @BindView(R.id.activity_flexible_search_warning_text_view_secondary_message)
    lateinit var textViewSecondaryMessage: PGSTextView

    @BindView(R.id.activity_flexible_search_warning_button_continue)
    lateinit var buttonContinue: PGSButton

    @BindView(R.id.activity_flexible_search_warning_button_cancel)
    lateinit var buttonCancel: PGSButton

    companion object {
        fun createIntent(warningType: FlexibleSearchSelectionWarning): ActivityNavigationEvent {
            // The bundle key must match the key read in onCreateViewSetup, or the screen cannot
            // start.
            val args = Bundle().apply { putParcelable("keyWarningType", warningType) }
            // Request code depends on the warning type
            val requestCode = when (warningType) {
                // The when has no else branch, so a new warning type will not compile until it is
                // mapped here. NO_FLIGHT_DATE and BOL_POINT_SELECTED share one code, so a result
                // handler cannot tell those two apart by request code alone.
                FlexibleSearchSelectionWarning.CURRENCY_RESTRICTION ->
                    65479

                FlexibleSearchSelectionWarning.INTERVAL_EXCESS ->
                    65480

                FlexibleSearchSelectionWarning.NO_FLIGHT_DATE,
                FlexibleSearchSelectionWarning.BOL_POINT_SELECTED,
                ->
                    65481
            }

            return ActivityNavigationEvent(FlexibleSearchWarningActivity::class.java, args, requestCode)
        }
    }

    override fun setTitle(title: String?) {
        // A null title is passed to the toolbar as an empty string.
        toolbar.setTitle2(title.orEmpty())
    }

    override val textView: PGSTextView
        get() = textViewPrimaryMessage

    fun getUnavailableView(): Nothing? = null

    override fun setIcon(drawableId: Int?) {
        // The drawable id drives the cancel button. A null id hides it and leaves its background
        // unchanged; any other id shows it with that drawable as its background.
        setVisible(buttonCancel, drawableId != null)
        drawableId?.let { buttonCancel.background = ResourceUtils.getDrawable(it) }
    }

    override fun showResult(isSuccessful: Boolean) {
        // An empty Intent is returned either way, so the caller learns the outcome only from the
        // result code.
        setResult(if (isSuccessful) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun getLayoutResId(): Int = R.layout.activity_flexible_search_warning

    override fun createPresenter() = FlightWarningPresenter()

    override fun setButtonText(text: String?) {
        buttonContinue.text = text
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        toolbar.setToolbarVisibleState(false)
        // The close icon does the same as onClickClose: it notifies the presenter and does not
        // finish the activity itself.
        toolbar.setImageAction(R.drawable.ic_close_323233) { presenter.updateWarningState() }
        // The !! throws if the extra is missing, so this activity must be started with the bundle
        // built by createIntent.
        presenter.showWarning(intent.extras?.getParcelable<FlexibleSearchSelectionWarning>("keyWarningType")!!)
    }

    @OnClick
    fun onClickClose() = presenter.updateWarningState()

    @OnClick
    fun onClickContinue() = presenter.handleWarningType()

    override fun setRichMessage(message: SpannableString?) {
        textViewPrimaryMessage.text = message
    }

    override fun setIconResource(drawableId: Int) {
        buttonContinue.background = ResourceUtils.getDrawable(drawableId)
    }

    override fun setMessage(message: String?) {
        // A null or empty message hides the secondary text. An empty string is still assigned, but
        // the view stays hidden.
        setVisible(textViewSecondaryMessage, !message.isNullOrEmpty())
        message?.let { textViewSecondaryMessage.text = it }
    }

    override fun setPlainMessage(message: String?) {
        textViewPrimaryMessage.text = message
    }
}
