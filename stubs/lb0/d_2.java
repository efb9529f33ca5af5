// Stands in for io.reactivex.subjects.Subject (RxJava 2; obfuscated as lb0.d_2): an obfuscated
// Observable that is also an Observer, handing both sides on to the wrapped library subject.
package lb0;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.Subject;
import oa0.h_2;

public abstract class d_2<T> extends h_2<T> implements Observer<T> {

    protected final Subject<T> subject;

    protected d_2(Subject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    @Override
    public void onSubscribe(Disposable d) {
        subject.onSubscribe(d);
    }

    @Override
    public void onNext(T t) {
        subject.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onComplete() {
        subject.onComplete();
    }
}
