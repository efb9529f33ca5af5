// Stands in for com.jakewharton.rxbinding2.InitialValueObservable, which the original build renamed
// to app.binding.ValueObservable: an obfuscated Observable (oa0.h_2) whose subclass subscribes the
// listener (subscribeActual) and reports the current value (currentValue); I = skipInitialValue.
package app.binding;

import io.reactivex.Observer;
import oa0.h_2;

public abstract class ValueObservable<T> extends h_2<T> {

    protected ValueObservable() {
        super();
    }

    /** The value at subscription time. */
    protected abstract T currentValue();

    /** The changes only, without the value at subscription time. */
    public final h_2<T> I() {
        return h_2.adapt((Observer<? super T> observer) -> subscribeActual(observer));
    }
}
