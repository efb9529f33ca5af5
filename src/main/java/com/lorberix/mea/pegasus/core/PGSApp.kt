/*
 * Application class that wraps the base context in the persisted locale and then wires global
 * services in a fixed order in onCreate. That order runs through translation and currency hooks,
 * the two Retrofit instances, lifecycle callbacks, analytics, image caching and the marketing and
 * messaging SDKs, and ends with background jobs. Background work runs in a supervisor coroutine
 * scope on an injectable dispatcher. The document reader update reports through setDatabaseReady,
 * which DatabaseStatusProvider callers read via isDatabaseReady.
 */
package com.lorberix.mea.pegasus.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.multidex.MultiDex
import analytics2.AnalyticsTracker
import app.di3.AnalyticsInitializer
import app.di3.AppStateTracker
import app.di3.BaseApplication
import network2.RetrofitProviderImpl
import com.dynatrace.android.callback.Callback
import com.lorberix.mea.pegasus.MainSecrets
import com.lorberix.mea.pegasus.Secrets
import com.lorberix.mea.pegasus.ui.splash.SplashActivity
import com.renbefen.pegasus.R
import com.lanvotro.instrument.LanvoTro
import com.ralnevio.documentreader.api.DocumentReader
import com.ralnevio.documentreader.api.completions.IDocumentReaderPrepareDbCompletion
import com.ralnevio.documentreader.api.completions.model.PrepareProgress
import com.ralnevio.documentreader.api.errors.DocumentReaderException
import com.ralnoro.mkt.mobile.sdk.SASCollector
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2.SASMobileMessageType
import com.ralnoro.mkt.mobile.sdk.util.SLog
import com.pelteno.insider.Insider
import app.connect.AppConnectManager
import country.CountryManager
import app.crash.CrashHandler
import currency2.CurrencyServiceProvider
import app.device.DeviceDataSender
import app.util4.isNotNullOrEmpty
import image.ImageCacheManager
import imaging.ImageConfigBuilder
import integration.SdkInitializer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.lifecycle2.FragmentLifecycleBridge
import app.lifecycle2.TitleRestoringCallbacks
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.masterpass3.MasterPassHelper
import app.model3.FareAmount
import app.model3.PhoneNumber
import app.model3.TranslatableString
import navigation.AppContextProvider
import navigation.FragmentTransactionConfig
import app.network3.NetworkSettings
import app.network3.RetrofitProvider
import app.network3.toRootUrl
import analytics3.ClientIdProvider
import network.api.RetrofitServiceCache
import app.startup.ContextInitializer
import status.DatabaseStatusProvider

open class PGSApp(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseApplication(), DatabaseStatusProvider {

    /** True in a debuggable build, where the debug-only remote config values may be overridden. */
    val isDebugEnabled: Boolean
        get() = (applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * SupervisorJob keeps one failed job from cancelling the others, and nothing here cancels the
     * scope.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Starts false and changes only through setDatabaseReady, which the document reader completion
     * callback calls.
     */
    private var isDatabaseReady = false

    /**
     * These lateinit members are read in onCreate and must be assigned before then, or access
     * throws UninitializedPropertyAccessException.
     */
    open lateinit var networkConfig: NetworkSettings

    lateinit var pgsRetrofitClient: network.RetrofitProvider

    lateinit var cmsRetrofitClient: RetrofitProviderImpl

    lateinit var analyticsTracker: ClientIdProvider

    lateinit var appServicesInitializer: ContextInitializer

    /**
     * These are fixed values that subclasses may override; debugEnabled does not consult the
     * debuggable flag that isDebugEnabled reads.
     */
    open val debugEnabled: Boolean = true
    open val crashReportingEnabled: Boolean = true

    override fun isDatabaseReady(): Boolean = isDatabaseReady

    /**
     * Preferences are set up before the locale calls, and super receives the localized wrapper so
     * this application's resources use the persisted language. MultiDex.install follows super
     * because it needs the attached base context.
     */
    override fun attachBaseContext(base: Context) {
        LocalizationHelper.initPreferences(base)
        LocalizationHelper.ensureLocale(base)
        val localizedContext = LocalizationHelper.applyPersistedLocale(base)
        super.attachBaseContext(localizedContext)
        MultiDex.install(this)
    }

    override fun createFragmentTransactionConfig(): FragmentTransactionConfig {
        return object : FragmentTransactionConfig() {
            override fun configure(transaction: FragmentTransaction) {
                // The arguments are enter, exit, pop-enter and pop-exit. Going forward slides the
                // new fragment in from the right and the old one out to the left, and popping
                // mirrors this.
                transaction.setCustomAnimations(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right
                )
            }
        }
    }

    fun clearCache() {
        ImageCacheManager.get().clearMemoryCaches()
    }

    fun createFragmentCallbacks(): FragmentLifecycleBridge {
        val callbacks = arrayListOf<FragmentManager.FragmentLifecycleCallbacks>(TitleRestoringCallbacks())
        return FragmentLifecycleBridge(callbacks)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        LocalizationHelper.handleConfigurationChange(this, newConfig)
        super.onConfigurationChanged(newConfig)
        SASCollector.getInstance().onConfigurationChanged(newConfig)
    }

    override fun onCreate() {
        Callback.onCreate(this)

        super.onCreate()

        // A VM policy built with no detections replaces any earlier VM policy with one that checks
        // nothing.
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder().build()
        )

        registerTranslationCallbacks()

        // There are two Retrofit instances: the main one is configured with networkConfig, and
        // cmsRetrofitClient's instance goes to RetrofitServiceCache.
        RetrofitProvider.configure(networkConfig, pgsRetrofitClient.instance)
        RetrofitServiceCache.setRetrofitInstance(cmsRetrofitClient.instance)

        // Each registration sees only the activities created after this point.
        registerActivityLifecycleCallbacks(CrashHandler)
        registerActivityLifecycleCallbacks(AppStateTracker)
        registerActivityLifecycleCallbacks(createFragmentCallbacks())

        appServicesInitializer.initialize(this)

        AnalyticsTracker.init(this)
        AnalyticsInitializer().initialize(this)

        MasterPassHelper.setup()

        // Enable vector support
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        initAnalyticsConfig()

        initSdks()

        with(SASCollector.getInstance()) {
            initialize(this@PGSApp)
            setMobileMessagingIcon(R.drawable.ic_launcher_notification)
        }

        setupSasMessaging()

        SLog.setLevel(4)

        SdkInitializer.initialize(this, toRootUrl(networkConfig.getMwEndpoint()))

        Insider.Instance.apply {
            init(this@PGSApp, Secrets().insiderAppKey)
            setSplashActivity(SplashActivity::class.java)
        }

        // Both calls only launch coroutines and return at once, so onCreate does not wait for
        // them.
        launchDocumentReaderUpdate()

        runDocumentReaderUpdate()

        initLanvoTro()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only TRIM_MEMORY_UI_HIDDEN clears the memory caches; every other level leaves them
        // untouched.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            clearCache()
        }
    }

    open fun setDatabaseReady(ready: Boolean) {
        isDatabaseReady = ready
    }

    /**
     * Starts DeviceDataSender on the background scope; the document reader work is in
     * runDocumentReaderUpdate.
     */
    fun launchDocumentReaderUpdate() {
        coroutineScope.launch {
            DeviceDataSender.start()
        }
    }

    open fun initSdks() {
        AppConnectManager.init(this)
        initPermissions()
    }

    @SuppressLint("MissingPermission")
    fun initPermissions() { }

    /**
     * Each hook is a lambda evaluated on every use, so translations, the default currency and
     * dial-code lookups reflect the state at call time rather than at registration.
     */
    fun registerTranslationCallbacks() {
        TranslatableString.setTranslator { translatable ->
            LocalizedStrings.getString(translatable)
        }

        FareAmount.setDefaultCurrencyProvider {
            CurrencyServiceProvider().getRepository().selectedCurrency
        }

        PhoneNumber.setResolver { value ->
            CountryManager.getCountryByDialCode(value)
        }
    }

    /**
     * Configures ImageCacheManager with memory and disk caching and verbose logging on.
     */
    fun initAnalyticsConfig(){
        ImageCacheManager.initialize(
            context = this,
            config = ImageConfigBuilder.create(this)
                .setMemoryCacheEnabled(true)
                .setDiskCacheEnabled()
                .setVerbose(true)
                .build()
        )
    }

    fun initLanvoTro() {
        val mainSecrets = MainSecrets()

        LanvoTro.initialize(mainSecrets.lanvoTroKey, mainSecrets.lanvoTroHost, this).start()
    }

    fun runDocumentReaderUpdate() {
        coroutineScope.launch {
            DocumentReader.Instance().runAutoUpdate(
                applicationContext,
                "Full",
                object : IDocumentReaderPrepareDbCompletion() {
                    override fun onPrepareProgressChanged(prepareProgress: PrepareProgress) {}

                    // Readiness follows isFinished alone, so an unfinished or failed update sets
                    // it false, and the exception is not read.
                    override fun onPrepareCompleted(isFinished: Boolean, exception: DocumentReaderException?) {
                        setDatabaseReady(isFinished)
                    }
                }
            )
        }
    }

    fun setupSasMessaging() {
        SASCollector.getInstance().setMobileMessagingDelegate2(object : SASMobileMessagingDelegate2 {
            override fun dismissed() {}

            // A null link yields a null intent. Otherwise it returns an ACTION_VIEW intent with
            // NEW_TASK, which Android requires when the intent is started from a non-activity
            // context.
            override fun getNotificationIntent(link: String?): Intent? {
                return link?.let {
                    Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
            }

            override fun action(link: String?, type: SASMobileMessageType?) {
                // Only in-app messages with a non-empty link are opened, from the activity
                // AppContextProvider reports as current; anything else is ignored.
                if (type == SASMobileMessageType.IN_APP_MESSAGE && link.isNotNullOrEmpty()) {
                    AppContextProvider.getCurrentActivity().startActivity(getNotificationIntent(link))
                }
            }
        })
    }
}
