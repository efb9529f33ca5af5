// Stands in for com.jakewharton.rxbinding2.InitialValueObservable, which the original build
// renamed to observable.Observable: an obfuscated Observable (oa0.h_2) that gives each subscriber
// the current value first (I = skipInitialValue).
package observable;

import io.reactivex.Observer;
import oa0.h_2;
import observer.Observer2;

public abstract class Observable<T> extends h_2<T> {

    protected Observable() {
        super();
    }

    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        subscribeActual(Observer2.adapt(observer));
        observer.onNext(getValue());
    }

    public abstract void subscribeActual(Observer2<? super T> observer);

    public abstract T getValue();

    public final h_2<T> I() {
        return h_2.adapt(observer -> subscribeActual(Observer2.adapt(observer)));
    }

    /** The library's own name for I(): the changes only, without the current value first. */
    public final h_2<T> skipInitialValue() {
        return I();
    }
}
