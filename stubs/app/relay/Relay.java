// Stands in for com.jakewharton.rxrelay2.Relay (RxRelay 2), which the original build renamed into
// package app.relay: an obfuscated Observable (oa0.h_2) that is also a Consumer, handing both sides
// on to the wrapped library relay.
package app.relay;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import oa0.h_2;

public abstract class Relay<T> extends h_2<T> implements Consumer<T> {

    private final com.jakewharton.rxrelay2.Relay<T> relay;

    protected Relay(com.jakewharton.rxrelay2.Relay<T> relay) {
        super();
        this.relay = relay;
    }

    @Override
    public void accept(T value) {
        relay.accept(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        relay.subscribe(observer);
    }
}
