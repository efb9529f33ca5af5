// Stands in for io.reactivex.Observer (RxJava 2), which the original build renamed to
// observer.Observer2.
package observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface Observer2<T> extends Observer<T> {

    /** Gives a library Observer this type. */
    @SuppressWarnings("unchecked")
    static <T> Observer2<T> adapt(final Observer<T> observer) {
        if (observer instanceof Observer2) {
            return (Observer2<T>) observer;
        }
        return new Observer2<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
                observer.onComplete();
            }
        };
    }
}
