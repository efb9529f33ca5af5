// Stands in for io.reactivex.SingleEmitter (RxJava 2; obfuscated as oa0.m_2: b = isDisposed).
package oa0;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface m_2<T> extends SingleEmitter<T> {

    default boolean b() {
        return isDisposed();
    }

    /** Gives the library's emitter this type. */
    static <T> m_2<T> adapt(final SingleEmitter<T> emitter) {
        return new m_2<T>() {
            @Override
            public void onSuccess(T value) {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void setDisposable(Disposable disposable) {
                emitter.setDisposable(disposable);
            }

            @Override
            public void setCancellable(Cancellable cancellable) {
                emitter.setCancellable(cancellable);
            }

            @Override
            public boolean isDisposed() {
                return emitter.isDisposed();
            }

            @Override
            public boolean tryOnError(Throwable error) {
                return emitter.tryOnError(error);
            }
        };
    }
}
