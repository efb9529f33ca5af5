/*
 * Rejects a null button, then wraps it in a CompoundButtonCheckedChangeObservable.
 */
package rx.widget;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.internal.Preconditions;
import observable.Observable;

public final class RxCompoundButton {

  public static Observable<Boolean> checkedChanges(CompoundButton view) {
    Preconditions.checkNotNull(view, "view == null");
    return new CompoundButtonCheckedChangeObservable(view) ;
  }

}
