package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Finds and removes the fragments a screen shows by tag in a fragment manager (the login and
 * signup-login fragments the login router shows in its container).
 */
class FragmentManagerHelper {

    /** The fragment added under the tag, or null when none is. */
    fun findFragment(fragmentManager: FragmentManager, tag: String?): Fragment? =
        fragmentManager.findFragmentByTag(tag)

    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        fragmentManager.beginTransaction()
            .remove(fragment)
            .commit()
    }
}
