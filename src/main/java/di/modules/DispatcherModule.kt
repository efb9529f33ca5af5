/*
 * Hands out the main, IO and default coroutine dispatchers so callers can receive them by
 * injection.
 */
package di.modules

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DispatcherModule {

    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

}
