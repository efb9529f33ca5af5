/*
 * Sets TextView text only when it actually changes, so redundant setText calls are skipped.
 */
package app.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

public class TextViewAdapter {
  public static boolean isTextDifferent(final CharSequence oldText, final CharSequence newText) {
    // Exactly one null counts as different; two nulls count as equal.
    if ((oldText == null) != (newText == null)) {
      return true;
    }

    if (oldText == null) {
      return false;
    }

    int l = oldText.length();

    if (l != newText.length()) {
      return true;
    }

    // Compares characters only, so spans are ignored here.
    for (int i = 0; i < l; i++) {
      if (oldText.charAt(i) != newText.charAt(i)) {
        return true;
      }
    }

    return false;
  }

  public static void setTextIfChanged(final TextView view, final CharSequence newText) {
    final CharSequence oldText = view.getText();
    // A null new text on an empty view is treated as no change; for example, "" shown and null
    // given returns early.
    if (newText == oldText || (newText == null && oldText.length() == 0)) {
      return;
    }
    // Spanned text uses equals, so a change in spans alone still reaches setText.
    if (newText instanceof Spanned) {
      if (newText.equals(oldText)) {
        return; // No change in the spans, so don't set anything.
      }
    } else if (!isTextDifferent(newText, oldText)) {
      return;
    }
    view.setText(newText);
  }
}
