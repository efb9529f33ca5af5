/*
 * Binds the stored-barcodes fragment layout to a LinearLayout empty area and a PGSRecyclerView,
 * both under a LinearLayout root. inflate builds the tree, and bind fetches the two children by
 * id, empty area first. Callers get both views at once. bind changes no visibility, so choosing
 * which of the two is shown is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.renbefen.pegasus.R;

public final class FragmentStoredBarcodesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyArea;

  @NonNull
  public final PGSRecyclerView recyclerView;

  public FragmentStoredBarcodesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyArea, @NonNull PGSRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyArea = emptyArea;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoredBarcodesBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error message.
    int id;
    // Binding succeeds only when both children exist. If the empty area is absent, the recycler
    // view is not checked and its id is not reported.
    missingId: {
      id = R.id.fragment_stored_barcodes_linear_empty_area;
      LinearLayout emptyArea = ViewBindings.findChildViewById(rootView, id);
      if (emptyArea == null) {
        break missingId;
      }

      id = R.id.fragment_stored_barcodes_recycler_view;
      PGSRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentStoredBarcodesBinding((LinearLayout) rootView, emptyArea, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentStoredBarcodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent after inflation only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_stored_barcodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
