package rx.widget;

import android.text.Editable;
import android.widget.TextView;

/**
 * Represents an event for when text changes in a {@link TextView}.
 *
 * The following methods may provide more information about the event:
 *
 * 1. android.text.TextWatcher.afterTextChanged(Editable)
 *
 */
public abstract class TextViewAfterTextChangeEvent {

  /**
   * Throws NullPointerException for a null view. A null editable is accepted and kept.
   */
  public static TextViewAfterTextChangeEvent create(TextView view, Editable editable) {
    return new TextViewAfterTextChangeEventValue(view, editable);
  }

  public abstract TextView view();

  public abstract Editable editable();

}
