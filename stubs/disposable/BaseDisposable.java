// Stands in for io.reactivex.android.MainThreadDisposable (RxAndroid 2), which the original build
// renamed to disposable.BaseDisposable.
package disposable;

import io.reactivex.android.MainThreadDisposable;

public abstract class BaseDisposable extends MainThreadDisposable {
}
