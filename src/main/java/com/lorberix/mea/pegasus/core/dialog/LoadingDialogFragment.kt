/*
 * Shows a full-screen loading dialog with a frame animation and a localized message taken from a
 * LoadingDialogUIModel in the arguments. A companion-level flag shared by every instance records
 * whether a loading dialog is shown, so show skips a second showNow while one is up and dismiss
 * only acts after a show. The message resource id is saved with the instance state and restored in
 * onViewCreated.
 */
package com.lorberix.mea.pegasus.core.dialog

import com.lorberix.mea.pegasus.core.dialog.BaseDialogFragment.Companion.DialogParams
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.core.exception.DialogIllegalStateException
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.TiltedRoundedRectangleView
import app.localization.localized
import com.renbefen.pegasus.R
import app.dialog.LoadingDialogUIModel
import app.localization.getString
import unnamed.ExtraDelegate
import app.flow2.ResourceUtils
import app.flow2.bindDialogFragmentView

class LoadingDialogFragment : BaseDialogFragment() {

    companion object {

        /**
         * Lives in the companion, so one flag covers every instance; a new instance's show is
         * skipped while any earlier one is marked showing.
         */
        private var isShowing = false

        fun createInstance(uiModel: LoadingDialogUIModel): LoadingDialogFragment {
            val dialog = LoadingDialogFragment()
            val args = Bundle()
            args.putParcelable("KEY_UI_MODEL", uiModel)
            dialog.arguments = args
            return dialog
        }

        fun startLoadingAnimation(loadingDialogFragment: LoadingDialogFragment) {
            // Needs general_loading to be an animation drawable, or the cast below throws; the
            // check keeps a running animation from being started again.
            loadingDialogFragment.imageViewLoading.background =
                ResourceUtils.instance.getDrawable(R.drawable.general_loading)
            val frameAnimation: AnimationDrawable =
                loadingDialogFragment.imageViewLoading.background as AnimationDrawable
            if (!frameAnimation.isRunning) {
                frameAnimation.start()
            }
        }
    }

    @BindView(R.id.fragment_dialog_loading_image)
    lateinit var imageViewLoading: PGSImageView

    override fun getLayoutResId() = R.layout.fragment_dialog_loading

    val model: LoadingDialogUIModel
            by ExtraDelegate(LoadingModelReader(this, "KEY_UI_MODEL"))

    val tiltedRoundedRectangleView: TiltedRoundedRectangleView
            by bindDialogFragmentView(
                R.id.fragment_dialog_loading_tilted_rounded_rectangle_view
            )

    override fun createDialogParams(): DialogParams {
        // ResourceUtils' windowInsetBottom is the screen width and windowInsetTop the height, so
        // the dialog covers the whole screen.
        return ResourceUtils.instance.run {
            DialogParams(
                windowInsetBottom,
                0,
                windowInsetTop,
                0,
                Gravity.CENTER,
                R.style.PGSDialogTheme_Loading
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(view)

        isCancelable = model.isCancelable

        // After recreation the saved id replaces the model's message, so the text matches what was
        // shown before.
        model.message = if (savedInstanceState != null) savedInstanceState.getInt("message") else model.message
        tiltedRoundedRectangleView.text = model.message.localized()

        // Posting runs the animation after the view is attached and laid out, not during
        // onViewCreated.
        imageViewLoading.post {
            startLoadingAnimation(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("message", model.message)
        super.onSaveInstanceState(outState)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Shows only when no loading dialog is marked showing and this instance isn't added; a
        // failed showNow is reported and leaves the flag false.
        if (!isShowing && !isAdded) {
            try {
                super.showNow(manager, tag)
                isShowing = true
            } catch (exception: IllegalStateException) {
                DialogIllegalStateException(exception = exception).report()
            }
            return
        }
        // A second show request while one is shown only keeps the flag true and adds nothing.
        isShowing = true
    }

    override fun dismiss() {
        // Dismisses only when a show is recorded and a fragment manager is still present; in every
        // other case the flag is just cleared.
        if (isShowing && fragmentManager != null) {
            try {
                super.dismissNow()
                isShowing = false
            } catch (exception: IllegalStateException) {
                DialogIllegalStateException(exception = exception).report()
            }
            return
        }
        isShowing = false
    }

}
