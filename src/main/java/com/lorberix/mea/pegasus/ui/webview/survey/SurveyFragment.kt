/*
 * Shows a survey web page inside the content modal activity. buildLaunchRequest targets that
 * activity with the SURVEY modal type and puts the survey model in the arguments; uiModel reads it
 * back from there. setupViews initialises the view model with the model, takes over the back
 * button, loads the survey URL and listens for submit events. The close button and a true submit
 * event both go through finishSurvey, which releases the back handling and closes the activity.
 */
package com.lorberix.mea.pegasus.ui.webview.survey

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle
import app.mvp.presenter.ActionButtonWithIcon
import app.mvp.presenter.ToolbarModel
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.ui.binding.SurveyBinding
import com.lorberix.mea.pegasus.ui.content.PgsContentModalActivity
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import survey.SurveyUIModel
import survey.SurveyViewModel
import survey.SurveyWebViewClient
import unnamed.ExtraDelegate

@AndroidEntryPoint
class SurveyFragment :
    Hilt_SurveyFragment<SurveyBinding>(SurveyBinding::inflate) {

    companion object {
        fun buildLaunchRequest(uiModel: SurveyUIModel): PgsNavigationEvent {
            return PgsNavigationEvent(
                PgsContentModalActivity::class.java,
                contentModalType = ContentModalType.SURVEY,
                bundle = Bundle().apply {
                    putParcelable("KEY_UI_MODEL", uiModel)
                }
            )
        }

        fun createFragment() = SurveyFragment()
    }

    override val viewModel: SurveyViewModel by viewModels()
    /**
     * The arguments must hold a SurveyUIModel under KEY_UI_MODEL, otherwise the cast fails on
     * first access.
     */
    val uiModel: SurveyUIModel by ExtraDelegate { _: androidx.fragment.app.Fragment, _: kotlin.reflect.KProperty<*> ->
        arguments?.getParcelable<Parcelable>("KEY_UI_MODEL") as SurveyUIModel
    }

    // Navigates back inside the web view while it has history
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!binding.webView.canGoBack()) {
                return
            }
            binding.webView.goBack()
        }
    }

    override fun SurveyBinding.setupViews() {
        viewModel.init(uiModel)

        // Registering against the fragment ties the callback to the fragment's lifecycle, so it is
        // detached when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this@SurveyFragment, backPressedCallback)
        loadSurveyPage()
        observeFinish()
    }

    fun SurveyBinding.loadSurveyPage() {
        // The client receives the last page URL and the view model's listener, and it must be set
        // before loadUrl so that the first page load already goes through it.
        webView.webViewClient =
            SurveyWebViewClient(uiModel.lastPageUrl, viewModel.listener)

        webView.loadUrl(uiModel.url)
    }

    private fun observeFinish() {
        collectInViewLifecycle(viewModel.submitEvents) {
            // Only a true event closes the survey; false events are ignored.
            if (it) finishSurvey()
        }
    }

    override val toolbarModel: ToolbarModel
        get() = ToolbarModel(
            title = "",
            displayBack = false,
            toolbarPrimaryActionType = ActionButtonWithIcon(
                R.drawable.v2_ic_line_x_small_cross,
                tint = R.color.grey_base,
                onClick = ::finishSurvey
            )
        )

    fun finishSurvey() {
        // Removes the back interception before the activity closes.
        backPressedCallback.remove()
        requireActivity().finish()
    }
}
