/*
 * Serves as the base for the app's dialog fragments: a subclass supplies a layout and a
 * DialogParams, and this class handles inflation, ButterKnife binding, theming and one-time
 * sizing. onCreate builds the params and applies the cancelable flag, and onCreateDialog builds
 * the dialog with the params' theme. After the first global layout, the root view's size is
 * clamped to the params' bounds and the window gravity is set. The tag and cancelable setters must
 * run before showDialog and onCreate respectively to take effect.
 */
package com.lorberix.mea.pegasus.core.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import butterknife.ButterKnife

abstract class BaseDialogFragment : DialogFragment(), ViewTreeObserver.OnGlobalLayoutListener {

    companion object {

        /**
         * Holds the bounds in pixels that onGlobalLayout clamps to, plus the window gravity and
         * the theme resource for the dialog.
         */
        data class DialogParams(
            val minWidth: Int,
            val maxWidth: Int,
            val minHeight: Int,
            val maxHeight: Int,
            val gravity: Int,
            val theme: Int
        )
    }

    lateinit var dialogParams: DialogParams
        private set

    /**
     * At construction the fragment has not been added yet, so tag is normally null and the class's
     * simple name becomes the default tag.
     */
    private var dialogTag = tag ?: javaClass.simpleName

    private var cancelable = true

    @LayoutRes
    abstract fun getLayoutResId(): Int

    abstract fun createDialogParams(): DialogParams

    fun setCancelableFlag(cancelableFlag: Boolean) {
        cancelable = cancelableFlag
    }

    fun setDialogTag(dialogTag: String) {
        this.dialogTag = dialogTag
    }

    fun getDialogTag() = dialogTag

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, dialogTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dialogParams is lateinit, so onCreateDialog and onGlobalLayout rely on this running
        // first; reading it earlier throws.
        dialogParams = createDialogParams()
        setCancelable(cancelable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), dialogParams.theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutResId(), container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        view?.let {
            // Keep the measured size within the configured min/max bounds
            val layoutParams = it.layoutParams
            layoutParams.run {
                // With min 280 and max 400, a measured width of 200 becomes 280 and 500 becomes
                // 400, while 300 leaves the layout params untouched.
                if (it.measuredWidth <= dialogParams.minWidth) {
                    width = dialogParams.minWidth
                } else if (it.measuredWidth >= dialogParams.maxWidth) {
                    width = dialogParams.maxWidth
                }

                if (it.measuredHeight <= dialogParams.minHeight) {
                    height = dialogParams.minHeight
                } else if (it.measuredHeight >= dialogParams.maxHeight) {
                    height = dialogParams.maxHeight
                }
            }
            it.layoutParams = layoutParams

            dialog?.apply {
                val windowLayoutParams = window?.attributes?.apply {
                    gravity = dialogParams.gravity
                }
                window?.attributes = windowLayoutParams
            }

            // Removing the listener keeps the clamp to a single pass, so the relayout that the new
            // layout params trigger does not resize again.
            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
