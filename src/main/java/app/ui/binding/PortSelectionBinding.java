/*
 * Binds the port-selection screen under a LinearLayout root: departure and arrival input views, a
 * port list, an arrival-port label and a trip-finder card. inflate loads the layout without
 * attaching it, optionally adds it to parent, and calls bind. bind resolves the five children in a
 * fixed order and throws a NullPointerException naming the first absent id. The object holds
 * references only and changes no view state.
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

import com.lorberix.mea.pegasus.ui.common.PGSHomeActionCardView;
import com.lorberix.mea.pegasus.ui.common.PGSInputViewV2;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

public final class PortSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PGSInputViewV2 fromPortInput;

  @NonNull
  public final PGSInputViewV2 toPortInput;

  @NonNull
  public final RecyclerView portListRecyclerView;

  @NonNull
  public final PGSTextView toPortTextView;

  @NonNull
  public final PGSHomeActionCardView tripFinderCard;

  public PortSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull PGSInputViewV2 fromPortInput,
      @NonNull PGSInputViewV2 toPortInput, @NonNull RecyclerView portListRecyclerView,
      @NonNull PGSTextView toPortTextView, @NonNull PGSHomeActionCardView tripFinderCard) {
    this.root = rootView;
    this.fromPortInput = fromPortInput;
    this.toPortInput = toPortInput;
    this.portListRecyclerView = portListRecyclerView;
    this.toPortTextView = toPortTextView;
    this.tripFinderCard = tripFinderCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PortSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the fragment root itself; passing parent still lets that root's
    // layout params be generated.
    View root = inflater.inflate(R.layout.fragment_port_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both inputs are missing, the message names
      // only the from-port id.
      id = R.id.fragment_port_selection_edit_text_from_port;
      PGSInputViewV2 fromPortInput = ViewBindings.findChildViewById(rootView, id);
      if (fromPortInput == null) {
        break missingId;
      }

      id = R.id.fragment_port_selection_edit_text_to_port;
      PGSInputViewV2 toPortInput = ViewBindings.findChildViewById(rootView, id);
      if (toPortInput == null) {
        break missingId;
      }

      id = R.id.fragment_port_selection_recycler_view_port_list;
      RecyclerView portListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (portListRecyclerView == null) {
        break missingId;
      }

      id = R.id.fragment_port_selection_text_view_to_port;
      PGSTextView toPortTextView = ViewBindings.findChildViewById(rootView, id);
      if (toPortTextView == null) {
        break missingId;
      }

      // The trip-finder card is checked last, so a layout without it still fails, but only after
      // all other children were found.
      id = R.id.fragmentPortSelectionTripFinder;
      PGSHomeActionCardView tripFinderCard = ViewBindings.findChildViewById(rootView, id);
      if (tripFinderCard == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
      return new PortSelectionBinding((LinearLayout) rootView, fromPortInput, toPortInput,
          portListRecyclerView, toPortTextView, tripFinderCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
