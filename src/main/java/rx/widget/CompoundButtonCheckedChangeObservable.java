/*
 * Turns a CompoundButton's checked changes into an Observable of Booleans. Each subscription sets
 * a Listener as the button's only OnCheckedChangeListener, replacing any earlier one, and hands
 * that Listener to the observer as its disposable. Disposing clears the button's listener, and
 * getValue reads the current checked state on demand.
 */
package rx.widget;

import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;

import com.jakewharton.rxbinding2.internal.Preconditions;
import disposable.BaseDisposable;
import observable.Observable;
import observer.Observer2;

public final class CompoundButtonCheckedChangeObservable extends Observable<Boolean> {
  public final CompoundButton view;

  public CompoundButtonCheckedChangeObservable(CompoundButton view) {
    this.view = view;
  }

  @Override public void subscribeActual(Observer2<? super Boolean> observer) {
    // If the main-thread check fails, the method returns without installing a listener.
    if (!Preconditions.checkMainThread(observer)) {
      return;
    }
    Listener listener = new Listener(view, observer);
    // Because onSubscribe runs before the listener is attached, the observer can dispose before
    // any event arrives.
    observer.onSubscribe(listener);
    view.setOnCheckedChangeListener(listener);
  }

  @Override public Boolean getValue() {
    return view.isChecked();
  }

  public static final class Listener extends BaseDisposable
        implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton view;
    public final Observer2<? super Boolean> observer;

    public Listener(CompoundButton view, Observer2<? super Boolean> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void onDispose() {
      // Detaching from the button stops further changes from reaching the observer.
      view.setOnCheckedChangeListener(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      AppConnectInternal.collectOnCheckedChangeEvents(buttonView,isChecked);
      // Checked changes that arrive after disposal are dropped.
      if (!isDisposed()) {
        observer.onNext(isChecked);
      }
    }
  }
}
