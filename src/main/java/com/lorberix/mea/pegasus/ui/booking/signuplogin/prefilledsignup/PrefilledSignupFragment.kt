/*
 * Shows a sign-up form filled in from a SignUpUIModel passed through the fragment arguments, with
 * the injected presenter doing the form's work. newInstance stores the model under KEY_MODEL.
 * onViewCreated reads it back through the delegate, hands it to the presenter and sets up the
 * terms links and a validation controller. Separately, onViewBound binds the presenter to the
 * layout and starts a Compose view that shows whatever error the presenter publishes. The
 * presenter is the state that the binding, the Compose error view and the validation all share.
 */
package com.lorberix.mea.pegasus.ui.booking.signuplogin.prefilledsignup

import analytics3.ScreenName
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.binding.PrefilledSignupBinding
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.errors.ErrorMessage
import javax.inject.Inject
import kotlin.reflect.KProperty
import app.localization.LocalizedStrings
import mvp2.BackNavigationWarningHost
import app.signup.prefilled.PreFilledRegisterPresenter
import signup.SignUpUIModel
import app.flow2.TextSpans
import app.theme.Dimens
import unnamed.ExtraDelegate
import app.validation.CheckBoxValidation
import login.validation.FormValidator as ValidationController

/**
 * Prefilled Signup Fragment
 */
@AndroidEntryPoint
class PrefilledSignupFragment :
    Hilt_PrefilledSignupFragment<BackNavigationWarningHost, PreFilledRegisterPresenter, PrefilledSignupBinding>() {

    // Reads the signup model passed in the arguments; a missing model fails on the cast
    private val model: SignUpUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_MODEL") as SignUpUIModel
    }

    /**
     * Hilt injects this field, and createPresenter returns it, so the base class works with the
     * injected instance.
     */
    @Inject
    lateinit var injectedPresenter: PreFilledRegisterPresenter

    /**
     * Ties the binding to the view lifecycle rather than the fragment lifecycle, so layout
     * observers stop when the view is destroyed. It then gives the layout the presenter as its
     * state.
     */
    override fun onViewBound() {
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setState(presenter)

        setupWarningCompose()
    }

    override fun getLayoutResId(): Int = R.layout.fragment_prefilled_signup

    override fun createPresenter(): PreFilledRegisterPresenter = injectedPresenter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PrefilledSignupBinding =
        PrefilledSignupBinding.inflate(inflater, container, false)

    /**
     * clearAll runs first so that building the controller again does not stack validators. The
     * single validator checks the agree box, and its lambda shows a gray tooltip on that box with
     * the terms label text.
     */
    private fun createValidationController(): ValidationController {
        return ValidationController {
            clearAll()
            addValidator(
                CheckBoxValidation(binding.agreeCheckBox) {
                    TooltipHelper.showSimpleTooltip(
                        view = binding.agreeCheckBox,
                        tooltipText = LocalizedStrings.getString(
                            R.string.general_termsAndConditions_tooltip_label
                        ),
                        styleIdRes = R.style.PGSTooltip_Gray
                    )
                }
            )
        }
    }

    fun getWarningComposeView(): ComposeView {
        return binding.composeView
    }

    /**
     * Makes the two rule labels inside the subtitle clickable. The click callback receives the
     * clicked text and picks a URL by comparing it with the localized labels. Text that matches
     * neither label does nothing.
     */
    fun setupTermsText() {
        with(TextSpans) {
            setLinkTextFromIds(
                R.string.pegasusPlus_membership_signupForm_termsAndConditions_label,
                binding.subtitleView,
                arrayOf(
                    R.string.pegasusPlus_membership_signupForm_generalRules_label,
                    R.string.pegasusPlus_membership_signupForm_privacyRules_label
                )
            ) { clickedText: String ->
                when (clickedText) {
                    // Branches are matched by displayed text, so if both labels had the same text,
                    // every click would take this first branch.
                    LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_generalRules_label) -> {
                        openUrl(LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_BolBolRules_url))
                    }
                    LocalizedStrings.getString(R.string.pegasusPlus_membership_signupForm_privacyRules_label) -> {
                        openUrl(LocalizedStrings.getString(R.string.general_privacy_url))
                    }
                }

            }
        }
    }

    fun setupWarningCompose() {
        getWarningComposeView().setContent {
            // The flow is collected only while the lifecycle is at least STARTED. A null value
            // renders nothing, and a resource id renders its localized text full width with top
            // padding.
            val errorResId by presenter.errorResIdFlow.collectAsStateWithLifecycle()
            errorResId?.let {
                ErrorMessage(
                    message = LocalizedStrings.getString(it),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space16)
                )
            }
        }
    }

    /**
     * Reading model here runs the argument delegate. The model reaches the presenter before the
     * validation controller is set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTermsText()
        presenter.model = model
        presenter.setValidationController(createValidationController())
    }

    /**
     * The screen name is the data handed to the presenter.
     */
    override fun getPresenterData(): Any = ScreenName.SIGNUP_LOGIN_PREFILLED

    companion object {
        private val TAG = PrefilledSignupFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * The model is stored under the same key the delegate reads. It must be non-null when
         * onViewCreated reads it.
         */
        fun newInstance(model: SignUpUIModel?): PrefilledSignupFragment {
            val bundle = Bundle()
            bundle.putParcelable("KEY_MODEL", model)
            val f = PrefilledSignupFragment()
            f.arguments = bundle
            return f
        }
    }
}
