/*
 * Puts an AuthBannerFragment into a container view and takes it out again. show builds the model
 * from the booking reference, the surname and the fixed navigationFlow, then replaces whatever
 * fragment the container holds. hide removes the fragment found by tag and hides the container.
 */
package com.lorberix.mea.pegasus.ui.membership.authbanner

import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import animation.setVisible
import app.membership2.AuthBannerType
import banner.AuthBannerUIModel

class AuthBannerHost(
    private val hostLayout: ViewGroup,
    @IdRes private val hostLayoutResId: Int,
    private val fragmentManager: FragmentManager,
    private val navigationFlow: AuthBannerType
) {

    fun show(pnrNo: String, surname: String) {
        val fragment =
            AuthBannerFragment.newInstance(AuthBannerUIModel(pnrNo, surname, navigationFlow))
        // commit() is asynchronous. Because replace uses the same tag, calling show twice leaves
        // one banner.
        fragmentManager.beginTransaction()
            .replace(hostLayoutResId, fragment, AuthBannerFragment.TAG)
            .commit()
        hostLayout.setVisible(true)
    }

    fun findFragment(): AuthBannerFragment? {
        // Returns null when nothing carries the tag or the tagged fragment has another type.
        return fragmentManager.findFragmentByTag(AuthBannerFragment.TAG) as? AuthBannerFragment
    }

    fun hide() {
        // Flushes a show() that has not run yet, so its fragment can be found by tag and removed.
        fragmentManager.executePendingTransactions()
        findFragment()?.let {
            fragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        hostLayout.setVisible(false)
    }

}
