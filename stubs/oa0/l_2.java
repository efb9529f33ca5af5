// Stands in for io.reactivex.Single (RxJava 2; obfuscated as oa0.l_2). It is a Single that hands
// each subscriber on to the wrapped source, with the obfuscated names the code calls: n = just,
// h = create, p = observeOn, u = subscribeOn, i = delay, l = doFinally, m = flatMap, o = map,
// c = compose, g = concatWith, r/s = subscribe.
package oa0;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import sa0.b_2;

public class l_2<T> extends Single<T> {

    /** SingleOnSubscribe whose emitter has the obfuscated emitter type. */
    public interface OnSubscribe<T> {
        void subscribe(m_2<T> emitter) throws Exception;
    }

    private final SingleSource<T> source;

    /** For subclasses that subscribe observers themselves. */
    protected l_2() {
        this.source = null;
    }

    protected l_2(SingleSource<T> source) {
        this.source = source;
    }

    /** Gives a library Single this type. */
    @SuppressWarnings("unchecked")
    public static <T> l_2<T> adapt(SingleSource<? extends T> source) {
        if (source instanceof l_2) {
            return (l_2<T>) source;
        }
        return new l_2<>((SingleSource<T>) source);
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> l_2<T> n(T item) {
        return adapt(Single.just(item));
    }

    public static <T> l_2<T> h(final OnSubscribe<T> onSubscribe) {
        return adapt(Single.<T>create(emitter -> onSubscribe.subscribe(m_2.adapt(emitter))));
    }

    public final l_2<T> p(Scheduler scheduler) {
        return adapt(observeOn(scheduler));
    }

    public final l_2<T> u(Scheduler scheduler) {
        return adapt(subscribeOn(scheduler));
    }

    public final l_2<T> i(long time, TimeUnit unit) {
        return adapt(delay(time, unit));
    }

    public final l_2<T> l(Action onFinally) {
        return adapt(doFinally(onFinally));
    }

    public final <R> l_2<R> m(Function<? super T, ? extends SingleSource<? extends R>> mapper) {
        return adapt(flatMap(mapper));
    }

    public final <R> l_2<R> o(Function<? super T, ? extends R> mapper) {
        return adapt(map(mapper));
    }

    public final <R> l_2<R> c(SingleTransformer<? super T, ? extends R> transformer) {
        return adapt(compose(transformer));
    }

    public final Flowable<T> g(SingleSource<? extends T> other) {
        return Flowable.adapt(concatWith(other));
    }

    public final b_2 r(Consumer<? super T> onSuccess) {
        return b_2.adapt(subscribe(onSuccess));
    }

    public final b_2 s(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return b_2.adapt(subscribe(onSuccess, onError));
    }
}
