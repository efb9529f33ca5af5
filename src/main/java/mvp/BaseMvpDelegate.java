/*
 * Holds the host callback and performs the basic presenter steps: reusing or creating a presenter,
 * attaching it with the host's view and presenter state, and detaching it. restorePresenter has to
 * run before attachView or detachViewWithRetain, because both go through getPresenter, which
 * throws if the host holds no presenter.
 */
package mvp;

import android.os.Bundle;

import app.core.PresenterLifecycle;
import app.core.ViewIdentifiable;

public class BaseMvpDelegate<View extends ViewIdentifiable, Presenter extends PresenterLifecycle<View>> {
    public MvpViewHost<View, Presenter> callback;

    public BaseMvpDelegate(MvpViewHost<View, Presenter> callback) {
        if (callback == null) throw new NullPointerException("MvpDelegateCallback is null!");
        this.callback = callback;
    }

    public void attachView() {
        getPresenter().attach(callback.getView2(), callback.getPresenterState());
    }

    public void restorePresenter(Bundle bundle) {
        Presenter presenter = callback.getPresenter();
        if (presenter == null) {
            // This runs only when the host has no presenter yet, so an existing presenter survives
            // repeated restores.
            presenter = callback.createPresenter(bundle);

            if (presenter == null) {
                throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
            }
        }
        callback.setPresenter(presenter);
    }

    public void detachViewWithRetain() {
        // One boolean tells the presenter whether the host is finishing or changing configuration;
        // both are false for any other teardown.
        getPresenter().detach(callback.isFinishing2() || callback.isChangingConfigurations2());
    }

    public final Presenter getPresenter() {
        Presenter presenter = callback.getPresenter();
        if (presenter == null) {
            throw new NullPointerException("Presenter returned from getPresenter() is null");
        }
        return presenter;
    }
}
