/*
 * Binds a flight-list screen with an action button and a recycler view under a LinearLayout root.
 * Both inflate overloads end in bind, which finds the two children by id and throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSButton;
import com.renbefen.pegasus.R;

public final class TicketOperationsFlightListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PGSButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  public TicketOperationsFlightListBinding(@NonNull LinearLayout rootView,
      @NonNull PGSButton actionButton, @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TicketOperationsFlightListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the root then gets no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketOperationsFlightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root comes back; addView below attaches it only on
    // request.
    View root = inflater.inflate(R.layout.activity_ticket_operations_flight_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketOperationsFlightListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The button is checked first, so a layout missing both children reports the button id.
      id = R.id.ticket_operations_flight_list_button_action;
      PGSButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ticket_operations_flight_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new TicketOperationsFlightListBinding((LinearLayout) rootView, actionButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
