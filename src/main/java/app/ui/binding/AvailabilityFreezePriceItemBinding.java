/*
 * Gives typed access to the message text view inside the list_item_availability_freeze_price
 * layout, whose root is a CardView. inflate creates the view tree and passes it to bind. bind
 * finds the one required child and either builds the binding or throws an exception naming the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvailabilityFreezePriceItemBinding implements ViewBinding {
  public final CardView rootView;

  public final PGSTextView messageTextView;

  public AvailabilityFreezePriceItemBinding(CardView rootView,
      PGSTextView messageTextView) {
    this.rootView = rootView;
    this.messageTextView = messageTextView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static AvailabilityFreezePriceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can apply the parent's layout
    // parameters without adding the view. The add happens below only when requested, and in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.list_item_availability_freeze_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AvailabilityFreezePriceItemBinding bind(View rootView) {
    // Looks up the required child; if missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.listItemAvailabilityFreezePriceMessage;
      PGSTextView messageTextView = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      return new AvailabilityFreezePriceItemBinding((CardView) rootView, messageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
