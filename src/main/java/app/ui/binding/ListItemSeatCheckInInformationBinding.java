/*
 * Binds a seat check-in information card: its CardView root and one message text. There is no
 * inflate method here, so the caller must inflate the layout and pass its root to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemSeatCheckInInformationBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final PGSTextView messageText;

  public ListItemSeatCheckInInformationBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull PGSTextView messageText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeatCheckInInformationBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a CardView therefore throws
      // ClassCastException instead of the missing-view exception.
      CardView cardView = (CardView) rootView;

      id = R.id.listItemSeatCheckInInformationTextViewMessage;
      PGSTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new ListItemSeatCheckInInformationBinding((CardView) rootView, cardView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
