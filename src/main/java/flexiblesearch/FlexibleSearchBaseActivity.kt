package flexiblesearch

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.dialog.BaseDialogPresenter
import app.mvp3.BaseActivity
import mvp2.BackNavigationWarningHost

/**
 * Base of the flexible search screen: a presenter screen that shows one fragment at a time in
 * its container, the first one given by createInitialFragment. The back key and the toolbar's up
 * button come through onBackButtonPressed and onUpButtonPressed, so the screen can take back its
 * overlay or reset its search before the default back runs.
 */
abstract class FlexibleSearchBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> :
    BaseActivity<V, P>() {

    abstract val fragmentContainerId: Int

    abstract fun createInitialFragment(): Fragment?

    /**
     * Runs once the views are bound and the toolbar is built.
     */
    open fun initViews(savedInstanceState: Bundle?) {}

    override fun getFrameLayoutId(): Int = fragmentContainerId

    override fun createFragment(): Fragment? = createInitialFragment()

    override fun onCreateViewSetup(savedInstanceState: Bundle?) {
        super.onCreateViewSetup(savedInstanceState)
        initViews(savedInstanceState)
    }

    /**
     * The default back: the fragment back stack is popped first, the screen closes when it is
     * empty. Always handled.
     */
    open fun onBackButtonPressed(): Boolean {
        super.onBackPressed()
        return true
    }

    open fun onUpButtonPressed(): Boolean = onBackButtonPressed()

    override fun onBackPressed() {
        if (isBackHandledByFragment()) return
        onBackButtonPressed()
    }

    override fun onSupportNavigateUp(): Boolean = onUpButtonPressed()
}
