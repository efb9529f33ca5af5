// Stands in for kotlinx.coroutines.DelayKt, which the original build renamed to
// coroutines.CoroutineDelays.
package coroutines

object CoroutineDelays {
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
