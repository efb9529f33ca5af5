// Stands in for io.reactivex.Observable (RxJava 2; obfuscated as oa0.h_2). It is an Observable that
// hands each subscriber on to the wrapped source, with the obfuscated names the code calls:
// A = subscribe, E = subscribeOn, v = observeOn, s = map, m = filter, i/j = distinctUntilChanged,
// g = debounce, z = take, u = mergeWith, d = combineLatest, G = throttleFirst.
package oa0;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import sa0.b_2;

public class h_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    /** For subclasses that subscribe observers themselves. */
    protected h_2() {
        this.source = null;
    }

    protected h_2(ObservableSource<T> source) {
        this.source = source;
    }

    /** Gives a library Observable this type. */
    @SuppressWarnings("unchecked")
    public static <T> h_2<T> adapt(ObservableSource<? extends T> source) {
        if (source instanceof h_2) {
            return (h_2<T>) source;
        }
        return new h_2<>((ObservableSource<T>) source);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T1, T2, R> h_2<R> d(ObservableSource<? extends T1> source1,
            ObservableSource<? extends T2> source2,
            BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return adapt(Observable.combineLatest(source1, source2, combiner));
    }

    public final b_2 A(Consumer<? super T> onNext) {
        return b_2.adapt(subscribe(onNext));
    }

    public final h_2<T> E(Scheduler scheduler) {
        return adapt(subscribeOn(scheduler));
    }

    public final h_2<T> v(Scheduler scheduler) {
        return adapt(observeOn(scheduler));
    }

    public final <R> h_2<R> s(Function<? super T, ? extends R> mapper) {
        return adapt(map(mapper));
    }

    public final h_2<T> m(Predicate<? super T> predicate) {
        return adapt(filter(predicate));
    }

    public final h_2<T> i() {
        return adapt(distinctUntilChanged());
    }

    public final <K> h_2<T> j(Function<? super T, K> keySelector) {
        return adapt(distinctUntilChanged(keySelector));
    }

    public final h_2<T> g(long timeout, TimeUnit unit) {
        return adapt(debounce(timeout, unit));
    }

    public final h_2<T> z(long count) {
        return adapt(take(count));
    }

    public final h_2<T> u(ObservableSource<? extends T> other) {
        return adapt(mergeWith(other));
    }

    public final h_2<T> G(long windowDuration, TimeUnit unit) {
        return adapt(throttleFirst(windowDuration, unit));
    }
}
