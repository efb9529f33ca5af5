/*
 * Shows and hides a single loading dialog fragment, found again by a fixed tag in the given
 * FragmentManager.
 */
package app.flow2

import androidx.fragment.app.FragmentManager
import app.dialog.LoadingDialogUIModel
import com.lorberix.mea.pegasus.core.dialog.LoadingDialogFragment

class FragmentLoadingDisplay(private val fragmentManager: FragmentManager) : LoadingDisplay {

    /**
     * Tracks only show and dismiss calls made here, not whether the fragment is actually visible.
     */
    private var isShown = false

    override fun show() = showCancelable(cancelable = false)

    override fun showCancelable(cancelable: Boolean) {
        this.isShown = true
        getOrCreateDialog(cancelable).show(fragmentManager, TAG)
    }

    private fun findDialog(): LoadingDialogFragment? {
        return fragmentManager.findFragmentByTag(TAG) as? LoadingDialogFragment
    }

    private fun getOrCreateDialog(cancelable: Boolean): LoadingDialogFragment {
        // When a tagged dialog already exists it is returned unchanged, so the cancelable argument
        // only affects newly created dialogs.
        return findDialog() ?: LoadingDialogFragment.createInstance(
            LoadingDialogUIModel(
                isCancelable = cancelable,
            )
        )
    }

    override fun dismiss() {
        this.isShown = false
        findDialog()?.dismiss()
    }

    override fun isShown() = isShown

    companion object {
        private const val TAG = "LoadingDialogFragmentTag"
    }

}
