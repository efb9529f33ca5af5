// Stands in for io.reactivex.schedulers.Schedulers (RxJava 2; obfuscated as kb0.a_2:
// a = computation, b = io).
package kb0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return Schedulers.computation();
    }

    public static Scheduler b() {
        return Schedulers.io();
    }
}
