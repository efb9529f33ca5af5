// Stands in for com.jakewharton.rxbinding2.InitialValueObservable under the obfuscated RxBinding
// package lk: an obfuscated Observable (oa0.h_2) over RxBinding's observable (I = skipInitialValue).
package lk;

import oa0.h_2;

public final class InitialValueObservable<T> extends h_2<T> {

    private final com.jakewharton.rxbinding2.InitialValueObservable<T> source;

    public InitialValueObservable(com.jakewharton.rxbinding2.InitialValueObservable<T> source) {
        super(source);
        this.source = source;
    }

    public h_2<T> I() {
        return h_2.adapt(source.skipInitialValue());
    }
}
