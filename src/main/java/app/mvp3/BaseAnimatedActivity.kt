/*
 * Adds slide animations to BaseActivity: the screen slides in from the bottom on create and slides
 * out to the bottom on every finish, including those from finishWithResult and hideProgress.
 */
package app.mvp3

import android.os.Bundle
import app.base.dialog.BaseDialogPresenter
import mvp2.BackNavigationWarningHost
import com.renbefen.pegasus.R

abstract class BaseAnimatedActivity<V : BackNavigationWarningHost,
        P : BaseDialogPresenter<V>> : BaseActivity<V, P>() {

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_empty, R.anim.slide_out_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.anim_empty)
    }
}
