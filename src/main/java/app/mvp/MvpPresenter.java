package app.mvp;

import androidx.lifecycle.LifecycleCoroutineScope;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.core.BasePresenter;
import app.core.DialogListener;
import mvp.MvpView;

/**
 * Base of the screens' presenters. The mvp delegates attach and detach it with its view, keep it
 * on the event bus between onStart and onStop, and hand it the coroutine scopes of its host.
 */
public abstract class MvpPresenter<V extends MvpView> extends BasePresenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LifecycleCoroutineScope lifecycleScope;
    private LifecycleCoroutineScope viewLifecycleScope;

    /**
     * The id the responses of this presenter's requests are posted under on the event bus: the
     * id of the activity that owns the view.
     */
    public int getEventBus() {
        return getOwnerActivityId();
    }

    @Override
    public final void attach(V view, DialogListener parent) {
        attachView(view, parent);
    }

    @Override
    public final void detach(boolean retainInstance) {
        onRetainInstanceChanged(retainInstance);
    }

    /**
     * The presenter of the screen that hosts this one (the activity's presenter for a fragment, the
     * parent fragment's for a nested one), given when the view is attached; null before that.
     * Subclasses narrow it to the type of their host.
     */
    public DialogListener getParentPresenter() {
        return getParent();
    }

    /**
     * False before the view is attached and after it is detached or collected.
     */
    public boolean isViewAttached() {
        return hasView();
    }

    /**
     * Called when the delegate attaches the view; overrides call super first.
     */
    public void attachView(V view, DialogListener parent) {
        super.attach(view, parent);
    }

    /**
     * Called when the delegate detaches the view; true when the host is finishing or changing
     * configuration. What the presenter subscribed to is disposed with the view.
     */
    public void onRetainInstanceChanged(boolean retainInstance) {
        disposables.clear();
        super.detach(retainInstance);
    }

    /**
     * Disposed when the view is detached.
     */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void attachLifecycleScope(LifecycleCoroutineScope scope) {
        lifecycleScope = scope;
    }

    public void attachViewLifecycleScope(LifecycleCoroutineScope scope) {
        viewLifecycleScope = scope;
    }

    /**
     * The scope of the host fragment; null until the fragment's view is created.
     */
    public LifecycleCoroutineScope getLifecycleScope() {
        return lifecycleScope;
    }

    /**
     * Cancelled with the host's view.
     */
    public LifecycleCoroutineScope getViewLifecycleScope() {
        return viewLifecycleScope;
    }

    public void onViewStarted() {
    }

    public void onViewStopped() {
    }

    /**
     * True when the presenter consumed the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * True when the presenter consumed the toolbar's up press.
     */
    public boolean onUpPressed() {
        return false;
    }

    /**
     * Asked before a back navigation; true keeps the screen.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Runs again what failed, when the user asks for a retry.
     */
    public void retry() {
    }
}
