// Stands in for io.reactivex.subjects.SingleSubject (RxJava 2; obfuscated as lb0.c_2: x = create,
// y = getValue, z = hasValue, A = hasThrowable): an obfuscated Single that is also a
// SingleObserver, handing both sides on to the library's subject.
package lb0;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.SingleSubject;
import oa0.l_2;

public final class c_2<T> extends l_2<T> implements SingleObserver<T> {

    private final SingleSubject<T> subject;

    private c_2(SingleSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    public static <T> c_2<T> x() {
        return new c_2<>(SingleSubject.<T>create());
    }

    public T y() {
        return subject.getValue();
    }

    public boolean z() {
        return subject.hasValue();
    }

    public boolean A() {
        return subject.hasThrowable();
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onSuccess(T value) {
        subject.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }
}
