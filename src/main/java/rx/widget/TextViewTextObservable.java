/*
 * Exposes a TextView's text as an Observable of CharSequence, emitting from onTextChanged on each
 * change. Every subscription registers a separate TextWatcher, and disposing removes exactly that
 * watcher. getValue returns the current text without subscribing.
 */
package rx.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import disposable.BaseDisposable;
import observable.Observable;
import observer.Observer2;

public final class TextViewTextObservable extends Observable<CharSequence> {
  public final TextView view;

  public TextViewTextObservable(TextView view) {
    this.view = view;
  }

  @Override public void subscribeActual(Observer2<? super CharSequence> observer) {
    Listener listener = new Listener(view, observer);
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override public CharSequence getValue() {
    return view.getText();
  }

  public static final class Listener extends BaseDisposable implements TextWatcher {
    public final TextView view;
    public final Observer2<? super CharSequence> observer;

    public Listener(TextView view, Observer2<? super CharSequence> observer) {
      this.view = view;
      this.observer = observer;
    }

    /**
     * Only onTextChanged emits; this callback and beforeTextChanged are empty because TextWatcher
     * requires them.
     */
    @Override public void afterTextChanged(Editable s) {

    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Changes arriving after disposal are not forwarded.
      if (!isDisposed()) {
        observer.onNext(s);
      }
    }

    @Override public void onDispose() {
      // Only this watcher is removed, so other subscriptions on the same view keep receiving text.
      view.removeTextChangedListener(this);
    }
  }
}
