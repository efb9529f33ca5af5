/*
 * Shows an authentication banner whose content comes from an AuthBannerUIModel passed in the
 * fragment arguments. setupViews starts collecting the view model's banner state, then hands the
 * model to the view model, then wires the two buttons. Each InitPageState emission sets the login
 * button's visibility, the description text and the card background.
 */
package com.lorberix.mea.pegasus.ui.membership.authbanner

import android.os.Parcelable
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import unnamed.ExtraDelegate
import app.ui.binding.AuthBannerBinding
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import animation.collectInViewLifecycle
import animation.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlin.reflect.KProperty
import banner.AuthBannerUIModel

@AndroidEntryPoint
class AuthBannerFragment : Hilt_AuthBannerFragment<AuthBannerBinding>(AuthBannerBinding::inflate) {

    companion object {
        /**
         * Stores the model under "KEY_UI_MODEL" so the framework restores it with the arguments
         * after recreation. uiModel reads the same key back.
         */
        fun newInstance(uiModel: AuthBannerUIModel): AuthBannerFragment =
            AuthBannerFragment().apply { arguments = bundleOf("KEY_UI_MODEL" to uiModel) }

        /**
         * AuthBannerHost replaces and looks up the fragment by this tag. simpleName is nullable.
         */
        val TAG = AuthBannerFragment::class.simpleName
    }

    /**
     * viewModels() scopes the view model to this fragment instance.
     */
    override val viewModel: AuthBannerViewModel by viewModels()

    // Read from the arguments set in newInstance
    private val uiModel: AuthBannerUIModel by ExtraDelegate { _: Fragment, _: KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as AuthBannerUIModel
    }

    /**
     * These getters read binding on every call, so they are only usable while the view exists.
     */
    private val descriptionText: PGSTextView
        get() = binding.descriptionText

    private val loginButton: PGSButton
        get() = binding.loginButton

    private val otpButton: PGSButton
        get() = binding.otpButton

    private val bannerContainer: CardView
        get() = binding.bannerCard

    /**
     * Both handlers only forward the tap to the view model.
     */
    private fun bindClickListeners() {
        otpButton.setOnClickListener {
            viewModel.sendOtp()
        }
        loginButton.setOnClickListener {
            viewModel.openLogin()
        }
    }

    private fun observeUiState() {
        // The when handles InitPageState only. Every emission rewrites all three view properties,
        // so a later state fully replaces the earlier look.
        collectInViewLifecycle(viewModel.getBannerState()) { resource ->
            when (resource) {
                is AuthBannerState.InitPageState -> {
                    loginButton.setVisible(resource.loginButtonVisibility)
                    descriptionText.text = resource.description
                    // bannerBackgroundColor is a color resource id resolved through
                    // requireContext(), which throws if the fragment is detached.
                    bannerContainer.setBackgroundColor(
                        requireContext().getColor(resource.bannerBackgroundColor)
                    )
                }
            }
        }
    }

    /**
     * Collection starts before bindUiModel, and the buttons are wired after it.
     */
    override fun AuthBannerBinding.setupViews() {
        observeUiState()
        viewModel.bindUiModel(uiModel)
        bindClickListeners()
    }
}
