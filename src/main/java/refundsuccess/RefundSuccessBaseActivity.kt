package refundsuccess

import android.os.Bundle
import android.view.View
import animation.setVisible
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

/**
 * Base of the refund success screen: the home button shows only when the screen asks for it.
 */
abstract class RefundSuccessBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> :
    BaseActivity<V, P>() {

    abstract fun shouldShowHomeButton(): Boolean

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        findViewById<View>(R.id.activity_refund_success_button_home).setVisible(shouldShowHomeButton())
    }
}
