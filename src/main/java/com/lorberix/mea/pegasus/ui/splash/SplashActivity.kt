/*
 * Runs app startup. Before the base activity is created, it migrates stored encryption, clears
 * state held in shared stores, initialises remote config and registers a callback that turns
 * Insider notification taps into deep-link intents back to this screen. Each resume restarts a
 * fade-in of the language-specific splash image. When that animation ends, a delayed main-thread
 * task hands control to the presenter, but only if the screen is still resumed. Navigation that
 * the presenter requests goes through the deep-link navigator first. Only when the navigator
 * declines the incoming intent is the presenter's event opened with a fade transition.
 */
package com.lorberix.mea.pegasus.ui.splash

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import app.navigation5.ActivityNavigationEvent
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.renbefen.pegasus.R
import com.pelteno.insider.Insider
import com.pelteno.insider.InsiderCallbackType
import app.flow2.SearchFormView
import app.flow2.bindActivityView
import app.startup2.DeepLinkNavigator
import app.startup2.HiltSplashActivity
import app.startup2.SplashPresenter
import app.startup2.SplashView
import app.reservation.SsrFlowManager
import app.baggage2.CabinBaggageSelectionStore
import app.checkin.CheckinSsrManager
import app.openticket.OpenTicketResponseHolder
import app.network3.ErrorHolder
import app.ticket.TicketSession
import app.config.RemoteConfigManager2
import app.localization.LocalizationHelper
import app.preferences.EncryptionMigration
import app.settings.AppSettings
import analytics3.Analytics
import ticketinfo.presenter.TicketInfoStore

class SplashActivity : HiltSplashActivity<SplashView, SplashPresenter>(), SplashView {

    companion object SplashNavigationFactory {
        /**
         * Builds a launch of this screen in a fresh task that clears the back stack. The
         * throwable, if any, is stored under the key that getStartupError reads back.
         */
        fun createNavigation(uncaughtException: Throwable? = null): ActivityNavigationEvent =
            ActivityNavigationEvent(
                clazz = SplashActivity::class.java,
                bundle = Bundle().apply {
                    putSerializable("uncaughtException", uncaughtException)
                },
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
    }

    override fun getLayoutResId(): Int = R.layout.activity_splash

    override fun getScreenData(): Nothing? = null

    private val imageView by bindActivityView<PGSImageView>(R.id.activity_splash_imageview)

    private var alphaAnimator: ObjectAnimator? = null
    private var backgroundAnimator: ObjectAnimator? = null
    private val tracker = EncryptionMigration()

    lateinit var injectedPresenter: SplashPresenter
    /**
     * Created on first use. Its asynchronous results go to onNavigationAsync, which opens the
     * event without the intent check or the fade transition that handleNavigation applies.
     */
    val presenterHelper: DeepLinkNavigator by lazy { DeepLinkNavigator(this, this, ::onNavigationAsync) }
    lateinit var locationPermissionHelper: SearchFormView

    var animatorSet: AnimatorSet? = null

    override fun createPresenter(): SplashPresenter = injectedPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // All of these calls run before super.onCreate, so the stores are reset and config is
        // initialised before the base class's creation work starts.
        tracker.migrate()
        initSdks()
        RemoteConfigManager2.initialize()
        registerInsiderCallback()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        presenterHelper.resetResolver()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are removed before cancel because cancelling a running AnimatorSet calls
        // onAnimationEnd, which would otherwise queue another proceedIfResumed from the old set.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        loadSplashImage()
        setupAlphaAnimation()
        // With a null background animator, the set plays only the fade.
        setupAnimatorSet(backgroundAnimator)
        animatorSet?.start()
        locationPermissionHelper.reset()
    }

    /**
     * A retry runs the startup again from its first step.
     */
    override fun onRetry() {
        presenter.onSplashCompleted()
    }

    override fun openNavigation(navigationEvent: ActivityNavigationEvent) {
        handleNavigation(navigationEvent)
    }

    /**
     * Returns null when the launch carried no throwable or when the stored value is not a
     * Throwable.
     */
    override fun getStartupError(): Throwable? =
        intent.extras?.getSerializable("uncaughtException") as? Throwable

    /**
     * Example: tag "tr" picks the Turkish drawable, and "en", "de" or any other tag falls back to
     * the English one.
     */
    val SplashTextResId: Int
        get() = when (LocalizationHelper.currentLanguageTag) {
            "tr" -> R.drawable.splash_text_tr
            else -> R.drawable.splash_text_en
        }

    private fun initSdks() {
        Analytics.reset()
        CabinBaggageSelectionStore.reset()
        CheckinSsrManager.resetCheckin()
        OpenTicketResponseHolder.clear()
        ErrorHolder.clear()
        AppSettings.reset()
        TicketSession.reset()
        SsrFlowManager.reset()
        TicketInfoStore.clear()
    }

    fun handleNavigation(navigationBundle: ActivityNavigationEvent) {
        // When the navigator handles the activity's intent, both the presenter's event and the
        // fade transition are skipped.
        if (!presenterHelper.handleIntent(intent)) {
            onNavigationEvent(navigationBundle)
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    fun registerInsiderCallback() {
        Insider.Instance.registerInsiderCallback { data, type ->
            if (type == InsiderCallbackType.NOTIFICATION_OPEN || type == InsiderCallbackType.TEMP_STORE_CUSTOM_ACTION) {
                val deeplink = data.optJSONObject("data")?.optString("deeplinkPath")
                if (!deeplink.isNullOrEmpty()) {
                    val deeplinkUri = Uri.Builder()
                        .scheme("https")
                        .authority(getString(R.string.deeplink_host))
                        .appendPath(deeplink)
                        .build()
                    val deeplinkIntent = Intent(Intent.ACTION_VIEW, deeplinkUri)
                    // The link is sent back to this activity in a cleared task, so it passes
                    // through startup again before handleNavigation lets the navigator act on it.
                    deeplinkIntent.setClass(this, SplashActivity::class.java)
                    deeplinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(deeplinkIntent)
                }
            }
        }
    }

    fun onNavigationAsync(navigationBundle: ActivityNavigationEvent) {
        onNavigationEvent(navigationBundle)
    }

    fun proceedIfResumed() {
        // The delayed task may fire after the user has left. It then does nothing, and the next
        // onResume restarts the animation and schedules a new attempt.
        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }
        presenter.onSplashCompleted()
    }

    fun setupAlphaAnimation() {
        alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0F, 1F).apply {
            // The duration comes from resources, and the accelerate interpolator makes the image
            // brighten slowly at first.
            duration = resources.getInteger(R.integer.splash_anim_duration).toLong()
            interpolator = AccelerateInterpolator()
        }
    }

    fun loadSplashImage() {
        Glide.with(imageView)
            .asDrawable()
            .load(SplashTextResId)
            .into(imageView)
    }

    fun setupAnimatorSet(backgroundAnimation: ObjectAnimator?) {
        animatorSet = AnimatorSet().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The delay is read from resources, so the image stays fully shown for that
                    // long before the presenter is told to continue.
                    Handler(Looper.getMainLooper()).postDelayed({
                        proceedIfResumed()
                    }, resources.getInteger(R.integer.splash_display_duration).toLong())
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            if (backgroundAnimation != null) playTogether(alphaAnimator, backgroundAnimation)
            else play(alphaAnimator)
        }
    }
}
