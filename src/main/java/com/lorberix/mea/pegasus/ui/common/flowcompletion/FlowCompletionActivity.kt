/*
 * Activity that hosts FlowCompletionFragment. createNavigationEvent packs a FlowCompletionUIModel
 * into the extras under KEY_UI_MODEL, and getUiModel reads it back both to build the fragment and
 * to bind the screen title onto the toolbar.
 */
package com.lorberix.mea.pegasus.ui.common.flowcompletion

import android.os.Bundle
import app.base.dialog.DefaultDialogPresenter
import app.flow.completion.FlowCompletionActivityBase
import app.navigation5.ActivityNavigationEvent
import app.flow.ui.FlowCompletionUIModel
import mvp2.BackNavigationWarningHost

class FlowCompletionActivity : FlowCompletionActivityBase<BackNavigationWarningHost, DefaultDialogPresenter>() {

    override fun createPresenter(): DefaultDialogPresenter = DefaultDialogPresenter()

    override fun createFragment() = FlowCompletionFragment.newInstance(getUiModel())

    /**
     * Returns null if the extra is absent, and it must use the same key as createNavigationEvent.
     */
    fun getUiModel(): FlowCompletionUIModel? = intent.getParcelableExtra("KEY_UI_MODEL")

    /**
     * Does nothing when the toolbar has no title view, or when the model or its screenTitle is
     * null.
     */
    fun applyUiAction() {
        val toolbarTitleTextView = toolbar.getTitleView()
        if (toolbarTitleTextView != null) {
            getUiModel()?.screenTitle?.bindTo(toolbarTitleTextView)
        }
    }

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        applyUiAction()
    }

    companion object {
        fun createNavigationEvent(
            model: FlowCompletionUIModel,
            finishCurrentActivity: Boolean = false
        ): ActivityNavigationEvent {
            // The key here must match the one getUiModel and the fragment read back.
            val extras = Bundle().apply { putParcelable("KEY_UI_MODEL", model) }
            return ActivityNavigationEvent(
                clazz = FlowCompletionActivity::class.java,
                bundle = extras,
                finishCurrentActivity = finishCurrentActivity
            )
        }
    }
}
