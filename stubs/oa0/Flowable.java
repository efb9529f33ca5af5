// Stands in for io.reactivex.Flowable (RxJava 2) under the renamed package oa0, as Single.concatWith
// returns it (d = collectInto).
package oa0;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import io.reactivex.functions.BiConsumer;

public class Flowable<T> extends io.reactivex.Flowable<T> {

    private final Publisher<T> source;

    protected Flowable(Publisher<T> source) {
        this.source = source;
    }

    /** Gives a library Flowable this type. */
    @SuppressWarnings("unchecked")
    public static <T> Flowable<T> adapt(Publisher<? extends T> source) {
        if (source instanceof Flowable) {
            return (Flowable<T>) source;
        }
        return new Flowable<>((Publisher<T>) source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    public final <U> l_2<U> d(U initialValue, BiConsumer<? super U, ? super T> collector) {
        return l_2.adapt(collectInto(initialValue, collector));
    }
}
