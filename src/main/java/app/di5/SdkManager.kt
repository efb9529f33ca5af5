package app.di5

import android.content.Context
import app.crypto.KoinResolveLambda
import app.crypto.SdkConfig
import com.belnevio.InMobileFailedException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object SdkManager {
    /**
     * Single [CoroutineScope] for which coroutines are launched in the InMobile library.
     *
     * This scope uses [Dispatchers.Default] with a supervisor job; unhandled exceptions are logged.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineErrorHandler())

    /**
     * Cached Koin application. This is created within [startKoin] and is `null` until then.
     */
    var koinApp: xf0.b_2? = null

    /**
     * `true` once [initialize] has completed, so that the setup runs only once.
     */
    var initialized = false

    /**
     * Starts Koin and runs the startup tasks, once.
     *
     * @param context an Android [Context] instance.
     * @return a reference to the `SdkManager` object.
     */
    fun initialize(context: Context): SdkManager {
        try {
            // The flag is set only after both steps succeed, so a failed call is retried on the
            // next call. startKoin skips rebuilding an existing application.
            if (!initialized) {
                startKoin(context)
                runStartup()
                initialized = true
            }

            return this
        } catch (ex: Exception) {
            // Every failure reaches callers as the InMobile exception type.
            throw ex.toInMobileException()
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key so the scope routes uncaught coroutine
     * failures here.
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log2.logger.logException(exception, ErrorMessageLambda.instance)
        }
    }

    /**
     * Creates the Koin application, if not yet created, and loads the modules for [context].
     */
    fun startKoin(context: Context) {
        // Keeps a second call from creating another Koin application.
        if (koinApp == null) {
            koinApp = jg0.a_2.a {
                with(AppModules) { loadModules(context) }
            }
        }
    }

    /**
     * Passes the modules from [SdkConfig] to the [DataFetcher] resolved from Koin.
     */
    fun runStartup() {
        // Throws InMobileFailedException unless startKoin has already set koinApp.
        val koin = getKoin()
        (koin.d().b().b(DataFetcher::class, null, null) as DataFetcher).registerProviders(SdkConfig.getModulesFor(koin))
    }

    /**
     * Obtain the Koin instance of the cached application.
     */
    fun getKoin(): xf0.a_2 = koinApp?.b()
                ?: throw InMobileFailedException("The InMobile SDK has not been initialized. An Android " +
                                                 "Context must be provided to an InMobile entrypoint " +
                                                 "(MME, MMEController, etc) before attempting this operation.")

    /**
     * Lazily resolve a dependency from Koin.
     */
    fun resolve(instance: org.koin.core.qualifier.Qualifier? = null, mode: LazyThreadSafetyMode = org.koin.mp.KoinPlatformTools.defaultLazyMode(), function: (() -> org.koin.core.parameter.ParametersHolder)? = null): Lazy<Any?> {
        // Nothing is resolved until the Lazy is first read, and mode controls thread safety.
        return lazy(mode, KoinResolveLambda(instance, function))
    }

    /**
     * Get the Koin instance of [x].
     */
    fun koinOf(x: SdkManager): xf0.a_2 {
        return x.getKoin()
    }
}
