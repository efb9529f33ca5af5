// Stands in for io.reactivex.Maybe (RxJava 2; obfuscated as oa0.c_2: i = zip, e/f = subscribe).
package oa0;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import sa0.b_2;

public class c_2<T> extends io.reactivex.Maybe<T> {

    private final MaybeSource<T> source;

    protected c_2(MaybeSource<T> source) {
        this.source = source;
    }

    /** Gives a library Maybe this type. */
    @SuppressWarnings("unchecked")
    public static <T> c_2<T> adapt(MaybeSource<? extends T> source) {
        if (source instanceof c_2) {
            return (c_2<T>) source;
        }
        return new c_2<>((MaybeSource<T>) source);
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T1, T2, T3, R> c_2<R> i(MaybeSource<? extends T1> source1,
            MaybeSource<? extends T2> source2, MaybeSource<? extends T3> source3,
            Function3<? super T1, ? super T2, ? super T3, ? extends R> zipper) {
        return adapt(io.reactivex.Maybe.zip(source1, source2, source3, zipper));
    }

    public final b_2 e(Consumer<? super T> onSuccess) {
        return b_2.adapt(subscribe(onSuccess));
    }

    public final b_2 f(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError, Action onComplete) {
        return b_2.adapt(subscribe(onSuccess, onError, onComplete));
    }
}
