package work.constraint

import androidx.work.Logger.tagWithPrefix
import androidx.work.k_2
import future.SettableValue

/**
 * tagWithPrefix adds the WorkManager log prefix to this tag, shortening it when needed.
 */
private val tag: String = tagWithPrefix("ConstraintTrkngWrkr")

private fun SettableValue<k_2.a_2>.hasFirstState(): Boolean = set(k_2.a_2.a())

private fun SettableValue<k_2.a_2>.hasSecondState(): Boolean = set(k_2.a_2.b())
