// Stands in for kotlinx.coroutines.delay, which the original build renamed into package coroutines.
package coroutines

suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
