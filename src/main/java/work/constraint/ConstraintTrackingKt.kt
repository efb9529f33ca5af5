/*
 * Completes a worker's settable future with failure or with retry. Each helper returns the result
 * of set, which is false when the future was already complete.
 */
package work.constraint

import androidx.work.Logger.tagWithPrefix
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

private val tag: String = tagWithPrefix("ConstraintTrkngWrkr")

private fun SettableFuture<ListenableWorker.Result>.hasFirstState(): Boolean = set(ListenableWorker.Result.failure())

private fun SettableFuture<ListenableWorker.Result>.hasSecondState(): Boolean = set(ListenableWorker.Result.retry())
