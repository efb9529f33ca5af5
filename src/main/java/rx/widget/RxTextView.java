/*
 * Static factories that reject a null TextView and wrap it either in an observable of after-change
 * events carrying the Editable or in one emitting the raw text on each change.
 */
package rx.widget;

import android.widget.TextView;

import com.jakewharton.rxbinding2.internal.Preconditions;
import observable.Observable;

public final class RxTextView {

  public static Observable<TextViewAfterTextChangeEvent> textChangeEvents(TextView view) {
    Preconditions.checkNotNull(view, "view == null");
    return new TextViewAfterTextChangeObservable(view);
  }

  public static Observable<CharSequence> text(TextView view) {
    Preconditions.checkNotNull(view, "view == null");
    return new TextViewTextObservable(view);
  }

}
