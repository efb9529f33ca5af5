/*
 * Hosts the set-password screen in an activity. createIntent puts a SetPasswordModel into the
 * launch extras, and createFragment reads it back under the same key to build the fragment. If no
 * model was passed, the fragment gets a sign-up model instead. Back presses are passed to the
 * SignupBackPressHandler presenter, which decides whether to consume them.
 */
package com.lorberix.mea.pegasus.ui.membership.setpassword

import android.os.Bundle
import app.navigation5.ActivityNavigationEvent
import app.setpassword.SetPasswordBaseActivity
import app.setpassword.SetPasswordModel
import app.setpassword.SignupBackPressHandler
import app.setpassword.SetPasswordFlow
import app.util4.isTrue
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

class SetPasswordActivity :
    SetPasswordBaseActivity<BackNavigationWarningHost, SignupBackPressHandler>(),
    BackNavigationWarningHost {

    override fun createPresenter(): SignupBackPressHandler = SignupBackPressHandler()

    /**
     * If the intent has no model, this falls back to the SIGN_UP flow with an empty string as the
     * second constructor value.
     */
    override fun createFragment(): SetPasswordFragment =
        SetPasswordFragment.newInstance(
            intent.getParcelableExtra<SetPasswordModel>(KEY_SET_PASSWORD_MODEL) ?: SetPasswordModel(
                SetPasswordFlow.SIGN_UP,
                ""
            )
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.setTitle(R.string.pegasusPlus_membership_passwordSet_title)
    }

    /**
     * Back is intercepted only when the presenter's onBackPressed answers true; otherwise normal
     * back handling goes ahead.
     */
    override fun shouldInterceptBack(): Boolean = presenter?.onBackPressed().isTrue()

    companion object {
        private const val KEY_SET_PASSWORD_MODEL = "KEY_SET_PASSWORD_MODEL"

        // The model goes into the extras under KEY_SET_PASSWORD_MODEL, which is the key
        // createFragment reads it from.
        fun createIntent(model: SetPasswordModel): ActivityNavigationEvent =
            ActivityNavigationEvent(SetPasswordActivity::class.java,
                Bundle().apply {
                    putParcelable(KEY_SET_PASSWORD_MODEL, model)
                }
            )
    }
}
