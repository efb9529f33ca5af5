/*
 * Shows a check-in information screen whose title is one localized sentence with a single bold
 * segment, and returns RESULT_OK to the caller however it is left. The toolbar close icon, the
 * continue button and the back key all call the same finishWithResultOk, so the caller gets the
 * same result from each exit. The screen has no screen data and its presenter is created without
 * arguments. Callers open it through the navigation event from createConfig.
 */
package com.lorberix.mea.pegasus.ui.meltedex.information

import mvp2.BackNavigationWarningHost
import android.app.Activity
import android.os.Bundle
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.di.meltedex.MelteDexCheckinInformationBaseActivity
import app.di.meltedex.EmptySeatAdvantagesPresenter
import app.navigation5.ActivityNavigationEvent
import pegasus.parametric.text.ParametricLocalizedTextModel
import pegasus.parametric.text.ParametricTextStylePair

class MelteDexCheckinInformationActivity : MelteDexCheckinInformationBaseActivity<BackNavigationWarningHost, EmptySeatAdvantagesPresenter>() {
    @BindView(R.id.activity_easy_seat_button_continue)
    lateinit var continueButton: PGSButton

    @BindView(R.id.activity_easy_seat_information_disadvantages_1)
    lateinit var textDisadvantages1: PGSTextView

    @BindView(R.id.activity_easy_seat_information_disadvantages_2)
    lateinit var textDisadvantages2: PGSTextView

    @BindView(R.id.activity_easy_seat_information_disadvantages_3)
    lateinit var textDisadvantages3: PGSTextView

    @BindView(R.id.activity_easy_seat_information_title)
    lateinit var textTitle: PGSTextView
    /**
     * There is no screen data for this screen, so null is returned.
     */
    override fun getScreenData(): Void? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_easy_seat_information
    }

    override fun createPresenter(): EmptySeatAdvantagesPresenter {
        return EmptySeatAdvantagesPresenter()
    }

    /**
     * Sets the result before finish() so the caller gets RESULT_OK when this activity closes. It
     * returns true in every case.
     */
    private fun finishWithResultOk(): Boolean {
        setResult(Activity.RESULT_OK)
        finish()
        return true
    }

    /**
     * Because finishWithResultOk returns true, a back press closes the screen with RESULT_OK, the
     * same as the close icon and continue button.
     */
    override fun onBackPressed() {
        if (!finishWithResultOk()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.melteDex_melteDexInformation_checkin_screen_title)
        // Actions are turned off and only the close image action is set, so the toolbar gives just
        // one way out.
        toolbar.setActionsEnabled(false)
        toolbar.setImageAction(
            R.drawable.ic_close_24
        ) {
            finishWithResultOk()
        }
        // The main string is drawn in the grey caption style, and the no-selection string inside
        // it gets the bold tagline style. The combined text is then bound into the title view.
        ParametricLocalizedTextModel(
            R.string.melteDex_melteDexInformation_checkin_text,
            R.style.PGSTextAppearance_CaptionText_RobotoRegular_GreyBase,
            listOf(
                ParametricTextStylePair(
                    textId = R.string.melteDex_melteDexInformation_checkin_noSelection_text,
                    textStyle = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase
                )
            )
        )
            .bindView(textTitle)
        continueButton.setOnClickListener { finishWithResultOk() }
    }

    companion object {
        /**
         * Builds a navigation event that targets this activity class, with no extras.
         */
        fun createConfig(): ActivityNavigationEvent {
            return ActivityNavigationEvent(MelteDexCheckinInformationActivity::class.java)
        }
    }
}
