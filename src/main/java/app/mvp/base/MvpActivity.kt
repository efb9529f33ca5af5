package app.mvp.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.core.ViewIdentifiable
import app.core.ViewStateHolder
import app.di3.BaseApplication
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mvp.ActivityMvpDelegateImpl
import mvp.MvpActivityView
import mvp.MvpDelegate
import mvp2.BackNavigationWarningHost

/**
 * Base of the presenter-driven activities. The activity is the presenter's view: the mvp delegate
 * creates the presenter in onCreate (or takes the one retained over a configuration change),
 * attaches this activity to it, keeps it on the event bus between onStart and onStop and restores
 * the saved view state, the same way MTSMvpFragment drives its fragments.
 */
abstract class MvpActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>> :
    ViewStateActivity<V>(), ViewIdentifiable {

    lateinit var presenter: P

    private var activityId = 0
    private var viewStateRestoring = false
    private val disposables = CompositeDisposable()

    private val delegate: ActivityMvpDelegateImpl<V, P> by lazy { ActivityMvpDelegateImpl(DelegateCallback()) }

    /**
     * The layout set as content view in onCreate. Binding screens replace it with their binding.
     */
    abstract fun getLayoutResId(): Int

    /**
     * The container that the screens' fragments are shown in.
     */
    abstract fun getFrameLayoutId(): Int

    abstract fun createPresenter(): P

    /**
     * The fragment the screen opens with, shown in the container when the activity is first
     * created (not when it is recreated with its fragments restored); null for none.
     */
    open fun createFragment(): Fragment? = null

    open fun createPresenter(restoredSession: Bundle?): P = createPresenter()

    open fun createViewStateHolder(): ViewStateHolder<V>? = null

    /**
     * Called when the screen starts without a saved view state (not when one is restored).
     */
    open fun onNoViewState() {
    }

    open val viewStateHolder: ViewStateHolder<V>?
        get() = viewState

    /**
     * The model the screen reports with its analytics; null when it has none.
     */
    open fun getScreenData(): Any? = null

    /**
     * Asked before a back navigation is carried out; true keeps the screen.
     */
    open fun shouldInterceptBack(): Boolean = false

    /**
     * Extras added to the intent of every activity this screen starts.
     */
    open fun addNavigationExtras(bundle: Bundle) {
    }

    /**
     * Options for the activities this screen starts; null starts them with the default
     * transition.
     */
    open fun createActivityOptions(): Bundle? = null

    val currentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(getFrameLayoutId())

    fun showMvpFragment(fragment: Fragment) {
        showFragment(fragment, fragment.javaClass.name)
    }

    fun showMvvmFragment(fragment: Fragment, tag: String?) {
        showFragment(fragment, tag ?: fragment.javaClass.name)
    }

    /**
     * The first fragment replaces the container's content; each later one goes on the back stack,
     * with the transitions the application configures.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        if (currentFragment != null) {
            (application as? BaseApplication)?.fragmentTransactionConfig?.configure(transaction)
            transaction.addToBackStack(tag)
        }
        transaction.replace(getFrameLayoutId(), fragment, tag).commit()
    }

    /**
     * Disposed when the activity is destroyed.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun getActivityId(): Int = activityId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the same id across recreation, so the presenter keeps its owner.
        activityId = savedInstanceState?.getInt(KEY_ACTIVITY_ID) ?: hashCode()
        setContentView(getLayoutResId())
        delegate.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        delegate.restoreState(savedInstanceState)
        // After onCreate, so a screen that sets its content view there already has its container.
        if (savedInstanceState == null) {
            createFragment()?.let { showMvpFragment(it) }
        }
    }

    override fun onStart() {
        super.onStart()
        delegate.onStart()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onStop() {
        super.onStop()
        delegate.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveInstanceState(outState)
        outState.putInt(KEY_ACTIVITY_ID, activityId)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        delegate.onDestroy()
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any? = delegate.retainState()

    /**
     * What the mvp delegate asks of its host, answered by this activity.
     */
    private inner class DelegateCallback : MvpActivityView<V, P> {
        override fun setPresenter(presenter: P) {
            this@MvpActivity.presenter = presenter
        }

        override fun getPresenter(): P? =
            if (this@MvpActivity::presenter.isInitialized) this@MvpActivity.presenter else null

        override fun isChangingConfigurations2(): Boolean = isChangingConfigurations

        override fun isFinishing2(): Boolean = isFinishing

        override fun hasViewStateChanged(): Boolean = false

        override fun getPresenterState(): DialogListener? = null

        override fun createPresenter(bundle: Bundle?): P = this@MvpActivity.createPresenter(bundle)

        @Suppress("UNCHECKED_CAST")
        override fun getView2(): V = this@MvpActivity as V

        override fun getViewState(): ViewStateHolder<V>? = this@MvpActivity.getViewState()

        override fun setViewState(viewState: ViewStateHolder<V>?) {
            this@MvpActivity.setViewState(viewState)
        }

        override fun setViewStateRestoring(restoring: Boolean) {
            viewStateRestoring = restoring
        }

        override fun createViewState(): ViewStateHolder<V>? = createViewStateHolder()

        override fun onViewStateApplied(retained: Boolean) {
        }

        override fun onNoViewState() {
            this@MvpActivity.onNoViewState()
        }

        override fun getRetainedObject(): Any? = null

        override fun getExtras(): Bundle? = intent.extras

        @Suppress("DEPRECATION")
        override fun getLastCustomNonConfigurationInstance(): Any? =
            this@MvpActivity.lastCustomNonConfigurationInstance
    }

    private companion object {
        const val KEY_ACTIVITY_ID = "activity.id"
    }
}
