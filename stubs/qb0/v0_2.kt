// Stands in for kotlinx.coroutines.DelayKt (obfuscated as qb0.v0_2: b = delay).
package qb0

object v0_2 {
    @JvmStatic
    suspend fun b(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
