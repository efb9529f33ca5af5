package com.lorberix.mea.pegasus.ui.membership.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.base.dialog.BaseDialogPresenter
import app.base.dialog.DefaultDialogPresenter
import app.membership.points.MembershipProfileBaseActivity
import app.membership.points.ProfileArgs
import app.navigation5.ActivityNavigationEvent
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost
import unnamed.ExtraDelegate
import kotlin.reflect.KProperty

/**
 * Hosts the member's profile dashboard.
 */
class ProfileActivity :
    MembershipProfileBaseActivity<BackNavigationWarningHost, BaseDialogPresenter<BackNavigationWarningHost>>(),
    BackNavigationWarningHost {

    private val args: ProfileArgs by ExtraDelegate { _: FragmentActivity, _: KProperty<*> ->
        intent.extras?.getParcelable<Parcelable>(KEY_ARGS) as? ProfileArgs ?: ProfileArgs()
    }

    override fun getLayoutResId(): Int = R.layout.activity_base

    override fun createPresenter(): BaseDialogPresenter<BackNavigationWarningHost> = DefaultDialogPresenter()

    override fun createFragment(): ProfileFragment = ProfileFragment.newInstance(args)

    companion object {
        private const val KEY_ARGS = "KEY_PROFILE_ARGS"

        fun createIntent(args: ProfileArgs): ActivityNavigationEvent =
            ActivityNavigationEvent(
                ProfileActivity::class.java,
                Bundle().apply { putParcelable(KEY_ARGS, args) }
            )
    }
}
