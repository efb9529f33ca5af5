/*
 * Binds a list item holding a single direct-flights checkbox inside a LinearLayout root. inflate
 * builds the row, and bind finds the checkbox by id or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSCheckBoxViewV2;
import com.renbefen.pegasus.R;

public final class PortSelectionDirectFlightsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSCheckBoxViewV2 checkbox;

  public PortSelectionDirectFlightsBinding(@NonNull LinearLayout rootView,
      @NonNull PGSCheckBoxViewV2 checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortSelectionDirectFlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the row itself. The row is added to parent by hand
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_port_selection_direct_flights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortSelectionDirectFlightsBinding bind(@NonNull View rootView) {
    // The id of the lookup is kept so a missing view can be named in the exception.
    int id;
    // With a single lookup, the labelled block exits early only when the checkbox is absent, and
    // the message then names its id.
    missingId: {
      id = R.id.listItemPortSelectionDirectFlightsCheckbox;
      PGSCheckBoxViewV2 checkbox = (PGSCheckBoxViewV2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout. The view under the checkbox id must also be a
      // PGSCheckBoxViewV2 for the earlier cast to pass.
      return new PortSelectionDirectFlightsBinding((LinearLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
