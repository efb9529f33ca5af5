/*
 * Turns a TextView's afterTextChanged callbacks into an Observable of TextViewAfterTextChangeEvent
 * values. Each subscription adds its own TextWatcher, so several observers can watch one view, and
 * disposing removes only that watcher. getValue builds an event from the view's current editable
 * text without subscribing.
 */
package rx.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import disposable.BaseDisposable;
import observable.Observable;
import observer.Observer2;

public final class TextViewAfterTextChangeObservable extends Observable<TextViewAfterTextChangeEvent> {
  public final TextView view;

  public TextViewAfterTextChangeObservable(TextView view) {
    this.view = view;
  }

  @Override public void subscribeActual(Observer2<? super TextViewAfterTextChangeEvent> observer) {
    Listener listener = new Listener(view, observer);
    // The observer receives its disposable before the watcher is added to the view.
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override public TextViewAfterTextChangeEvent getValue() {
    // getEditableText returns null when the text is not editable, and the event accepts a null
    // editable.
    return TextViewAfterTextChangeEvent.create(view, view.getEditableText());
  }

  public final static class Listener extends BaseDisposable implements TextWatcher {
    public final TextView view;
    public final Observer2<? super TextViewAfterTextChangeEvent> observer;

    public Listener(TextView view, Observer2<? super TextViewAfterTextChangeEvent> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override public void afterTextChanged(Editable s) {
      // Fires once per edit, pairing the view with the changed Editable.
      observer.onNext(TextViewAfterTextChangeEvent.create(view, s));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override public void onDispose() {
      view.removeTextChangedListener(this);
    }
  }
}
