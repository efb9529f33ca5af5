// Stands in for io.reactivex.disposables.CompositeDisposable (RxJava 2; obfuscated as sa0.a_2:
// d = add, e = clear).
package sa0;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

public final class a_2 implements Disposable, DisposableContainer {

    private final CompositeDisposable composite = new CompositeDisposable();

    public boolean d(Disposable disposable) {
        return composite.add(disposable);
    }

    public void e() {
        composite.clear();
    }

    @Override
    public boolean add(Disposable disposable) {
        return composite.add(disposable);
    }

    @Override
    public boolean remove(Disposable disposable) {
        return composite.remove(disposable);
    }

    @Override
    public boolean delete(Disposable disposable) {
        return composite.delete(disposable);
    }

    @Override
    public void dispose() {
        composite.dispose();
    }

    @Override
    public boolean isDisposed() {
        return composite.isDisposed();
    }
}
