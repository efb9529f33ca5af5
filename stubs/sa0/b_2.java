// Stands in for io.reactivex.disposables.Disposable (RxJava 2; obfuscated as sa0.b_2: a = dispose).
package sa0;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {

    default void a() {
        dispose();
    }

    /** Gives the library's Disposable this type, so the code's extension functions apply to it. */
    static b_2 adapt(final Disposable disposable) {
        if (disposable instanceof b_2) {
            return (b_2) disposable;
        }
        return new b_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
