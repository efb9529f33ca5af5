// Stands in for io.reactivex.android.schedulers.AndroidSchedulers (RxAndroid 2), which the original
// build renamed into package ra0.
package ra0;

import io.reactivex.Scheduler;

public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
