package app.context

import android.app.Application
import android.content.Context

/**
 * Holds the running Application for code that has no Context of its own. The Application hands
 * itself over in onCreate through init; a read before that throws.
 */
object AppContextProvider {

    private var app: Application? = null

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun isInitialized(): Boolean = app != null

    @JvmStatic
    fun getApplication(): Application = app ?: throw IllegalStateException("AppContextProvider.init has not run")

    @JvmStatic
    fun application(): Application = getApplication()

    @JvmStatic
    fun getInstance(): Application = getApplication()

    @JvmStatic
    fun get(): Application = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun context(): Context = getApplication()

    /** Property forms of the same accessors. */
    @get:JvmName("contextValue")
    val context: Context
        get() = getApplication()

    @get:JvmName("appContextValue")
    val appContext: Context
        get() = getApplication()

    @get:JvmName("instanceValue")
    val instance: Application
        get() = getApplication()
}
