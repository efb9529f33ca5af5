/*
 * An immutable value holding the TextView and Editable of one after-text-change event, with
 * equality and hashing based on both fields.
 */
package rx.widget;

import android.text.Editable;
import android.widget.TextView;

public final class TextViewAfterTextChangeEventValue extends TextViewAfterTextChangeEvent {
  public final TextView view;
  public final Editable editable;

  public TextViewAfterTextChangeEventValue(TextView view, Editable editable) {
    // Rejecting a null view here lets equals and hashCode call view methods without a check, while
    // editable may still be null.
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.editable = editable;
  }

  @Override public Editable editable() {
    return editable;
  }

  @Override public TextView view() {
    return view;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextViewAfterTextChangeEvent) {
      TextViewAfterTextChangeEvent that = (TextViewAfterTextChangeEvent) o;
      // Any TextViewAfterTextChangeEvent is compared through its accessors, so an instance of
      // another subclass can compare equal.
      return (view.equals(that.view()))
           && ((editable == null) ? (that.editable() == null) : editable.equals(that.editable()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    // Each field is mixed by multiplying by 1000003 and then XOR-ing, with a null editable
    // contributing 0.
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= (editable == null) ? 0 : editable.hashCode();
    return h;
  }

  @Override public String toString() {
    return "TextViewAfterTextChangeEvent{"
         + "view=" + view + ", "
         + "editable=" + editable
         + "}";
  }
}
