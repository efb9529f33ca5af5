package app.di3

/**
 * Both hooks have empty bodies, so calling them does nothing.
 */
object LifecycleHooks {
    fun onForeground() {
    }

    fun onBackground() {
    }
}
