package work.constraint

import androidx.work.Logger.tagWithPrefix
import androidx.work.ListenableWorker
import future.SettableValue

/**
 * tagWithPrefix adds the WorkManager log prefix to this tag, shortening it when needed.
 */
private val tag: String = tagWithPrefix("ConstraintTrkngWrkr")

private fun SettableValue<ListenableWorker.Result>.hasFirstState(): Boolean = set(ListenableWorker.Result.failure())

private fun SettableValue<ListenableWorker.Result>.hasSecondState(): Boolean = set(ListenableWorker.Result.retry())
