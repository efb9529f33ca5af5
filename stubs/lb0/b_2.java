// Stands in for io.reactivex.subjects.PublishSubject (RxJava 2; obfuscated as lb0.b_2: I = create;
// create under its own name too, as reactive.EventSubject calls it).
package lb0;

import io.reactivex.subjects.PublishSubject;

public final class b_2<T> extends d_2<T> {

    private b_2() {
        super(PublishSubject.<T>create());
    }

    public static <T> b_2<T> I() {
        return new b_2<>();
    }

    public static <T> b_2<T> create() {
        return new b_2<>();
    }
}
