/*
 * Provides SingleTransformer helpers that run upstream work on RxJava's computation or IO
 * scheduler and deliver results on the Android main thread.
 */
package app.rx

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerTransformers {
    /**
     * The cast changes only the static type. Emitted items are still U, so D must be a type that
     * those values fit.
     */
    fun <U, D> applySingleComputationSchedulers(upstream: Single<U>): SingleSource<D> {
        return upstream
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()) as SingleSource<D>
    }

    fun <U, D> applySingleIOSchedulers(upstream: Single<U>): SingleSource<D> {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) as SingleSource<D>
    }

    fun <U, D> computationTransformer(): SingleTransformer<U, D> {
        return SingleTransformer<U, D> { upstream -> applySingleComputationSchedulers<U, D>(upstream) }
    }

    fun <U, D> ioTransformer(): SingleTransformer<U, D> {
        return SingleTransformer<U, D> { upstream -> applySingleIOSchedulers<U, D>(upstream) }
    }
}
