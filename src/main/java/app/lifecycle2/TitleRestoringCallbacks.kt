/*
 * Swaps the host toolbar title while a SelectableItem fragment is shown and restores the earlier
 * title when that fragment detaches. A single oldTitle field serves every fragment this instance
 * observes, so a later SelectableItem overwrites the title saved for an earlier one. When state is
 * saved, the title goes only into TotalAmountFragment's outState. On recreation, it is read back
 * from the savedInstanceState of whichever SelectableItem's view is created.
 */
package app.lifecycle2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountFragment
import app.booking.SelectableItem
import app.mvp3.BaseActivity

class TitleRestoringCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    var oldTitle: String? = null

    override fun onFragmentViewCreated(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fragmentManager, fragment, view, savedInstanceState)
        // Fragments with no host activity are ignored.
        val activity = fragment.activity ?: return
        if (fragment is SelectableItem) {
            if (activity is BaseActivity<*, *>) {
                // After recreation, the title comes from the saved bundle instead of the current
                // toolbar; getString yields null if the key is absent.
                oldTitle =
                    if (savedInstanceState != null)
                        savedInstanceState.getString(BOOKING_KEY_OLD_TITLE)
                    else
                        activity.toolbar.getTitle().toString()
                activity.toolbar.setTitle2(fragment.displayText)
            }
        }
    }


    override fun onFragmentDetached(fragmentManager: androidx.fragment.app.FragmentManager, fragment: Fragment) {
        val activity = fragment.activity
        // The title is restored for every selectable fragment, and a null saved title becomes an
        // empty string.
        if (fragment is SelectableItem && activity is BaseActivity<*, *>) {
            activity.toolbar.setTitle2(oldTitle ?: "")
        }
        super.onFragmentDetached(fragmentManager, fragment)
    }

    override fun onFragmentSaveInstanceState(
        fragmentManager: androidx.fragment.app.FragmentManager,
        fragment: Fragment,
        outState: Bundle
    ) {
        if (fragment is TotalAmountFragment) {
            outState.putString(BOOKING_KEY_OLD_TITLE, oldTitle)
        }
        super.onFragmentSaveInstanceState(fragmentManager, fragment, outState)
    }

    companion object {
        /**
         * The same key is used both for saving and for restoring, so the two must stay in step.
         */
        private const val BOOKING_KEY_OLD_TITLE = "keyOldTitle"
    }
}
