// Stands in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2; obfuscated as
// ra0.a_2: a = mainThread).
package ra0;

import io.reactivex.Scheduler;

public final class a_2 {

    private a_2() {
    }

    public static Scheduler a() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
