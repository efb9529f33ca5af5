package app.di3

/**
 * Both hooks have empty bodies, so calling them does nothing.
 */
object LifecycleHooks {
    /** This object itself, for callers that go through LifecycleHooks.instance. */
    val instance: LifecycleHooks
        get() = this

    fun onForeground() {
    }

    fun onBackground() {
    }
}
