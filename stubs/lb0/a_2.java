// Stands in for io.reactivex.subjects.BehaviorSubject (RxJava 2; obfuscated as lb0.a_2:
// I = create, J = getValue).
package lb0;

import io.reactivex.subjects.BehaviorSubject;

public final class a_2<T> extends d_2<T> {

    private a_2() {
        super(BehaviorSubject.<T>create());
    }

    public static <T> a_2<T> I() {
        return new a_2<>();
    }

    public T J() {
        return ((BehaviorSubject<T>) subject).getValue();
    }
}
