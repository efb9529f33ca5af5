/*
 * Shows the terms and conditions text with two tappable phrases and lets the user approve or
 * reject. setupScreen turns the general-rules and privacy-rules labels inside the conditions text
 * into links whose taps go to the presenter. Approve and reject clicks also go to the presenter,
 * which ends the screen through finishWithResult. The caller gets RESULT_OK with a boolean extra
 * holding the decision. No fragment is created, so the layout holds all the content.
 */
package com.lorberix.mea.pegasus.ui.termsconditions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import butterknife.BindView
import butterknife.OnClick
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.flow2.TextSpans
import terms.TermsConditionsBaseActivity
import terms.TermsConditionsPresenter
import terms.TermsConditionsView

class TermsConditionsActivity :
    TermsConditionsBaseActivity<TermsConditionsView, TermsConditionsPresenter>(),
    TermsConditionsView {

    @BindView(R.id.textViewConditions)
    lateinit var textViewConditions: PGSTextView

    override fun getLayoutResId(): Int =
        R.layout.activity_terms_conditions

    override fun createFragment(): Nothing? =
        null

    override fun createPresenter() = TermsConditionsPresenter()

    override fun setupScreen(savedInstanceState: Bundle?) {
        super.setupScreen(savedInstanceState)
        TextSpans.setLinkTextList(
            R.string.pegasusPlus_membership_signupForm_termsAndConditions_label,
            textViewConditions,
            listOf(
                R.string.pegasusPlus_membership_signupForm_generalRules_label,
                R.string.pegasusPlus_membership_signupForm_privacyRules_label,
            )
        ) {
            // The tapped text is compared with the localized labels, so a link whose text matches
            // neither label does nothing.
            when (it) {
                LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_generalRules_label) -> presenter.openGeneralRules()
                LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_privacyRules_label) -> presenter.openPrivacyRules()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarController.setTitle(
            R.string.pegasusPlus_membership_login_checkTermsAndConditions_title
        )
    }

    @OnClick
    fun onClickApprove() {
        presenter.approve()
    }

    @OnClick
    fun onClickReject() {
        presenter.reject()
    }

    override fun finishWithResult(result: Boolean) {
        val returnIntent = Intent()
        // A rejection is also returned with RESULT_OK, so callers must read the boolean under this
        // key rather than the result code.
        returnIntent.putExtra("keyTermsConditionsStatus", result)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    companion object {
        fun createNavigation(): ActivityNavigationEvent =
            ActivityNavigationEvent(
                TermsConditionsActivity::class.java
            )
    }
}
