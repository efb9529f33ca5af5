/*
 * Binds the list_item_availability_no_flight layout, a CardView root with action and retry buttons
 * plus message and next-flight texts. Only the three-argument inflate exists here, so callers
 * always supply the parent argument. bind resolves the four children by id in field order and
 * throws a NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class ListItemAvailabilityNoFlightBinding implements ViewBinding {
  public final CardView rootView;

  public final PGSButton actionButton;

  public final PGSButton retryButton;

  public final PGSTextView messageText;

  public final PGSTextView nextFlightText;

  public ListItemAvailabilityNoFlightBinding(CardView rootView, PGSButton actionButton,
      PGSButton retryButton, PGSTextView messageText, PGSTextView nextFlightText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.nextFlightText = nextFlightText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The parent is given to the inflater for layout parameters but is not attached there. With
   * attachToParent true the view is added by addView, which requires a non-null parent.
   */
  public static ListItemAvailabilityNoFlightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_availability_no_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemAvailabilityNoFlightBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // The ids mix two naming styles: snake_case for the action, message and next-flight views, and
    // camelCase for the retry button. The id for each field must therefore be checked in R rather
    // than inferred from its neighbours.
    missingId: {
      id = R.id.list_item_availability_no_flight_button_action;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.listItemAvailabilityNoFlightRetryButton;
      PGSButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.list_item_availability_no_flight_textview_message;
      PGSTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.list_item_availability_no_flight_textview_next_flight;
      PGSTextView nextFlightText = ViewBindings.findChildViewById(rootView, id);
      if (nextFlightText == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four views are found. A wrong root type
      // therefore surfaces as a ClassCastException rather than as a missing-view error.
      return new ListItemAvailabilityNoFlightBinding((CardView) rootView, actionButton, retryButton,
          messageText, nextFlightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
