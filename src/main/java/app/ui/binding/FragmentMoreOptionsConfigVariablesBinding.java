/*
 * Holds the one recycler view of the fragment_more_options_config_variables layout under a
 * LinearLayout root. Both inflate forms converge on bind, which looks the child up by id and
 * throws if it is absent.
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

public final class FragmentMoreOptionsConfigVariablesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSRecyclerView fragmentMoreOptionsConfigVariablesRecyclerView;

  public FragmentMoreOptionsConfigVariablesBinding(@NonNull LinearLayout rootView,
      @NonNull PGSRecyclerView fragmentMoreOptionsConfigVariablesRecyclerView) {
    this.rootView = rootView;
    this.fragmentMoreOptionsConfigVariablesRecyclerView = fragmentMoreOptionsConfigVariablesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreOptionsConfigVariablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root's XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreOptionsConfigVariablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_more_options_config_variables, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreOptionsConfigVariablesBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block exits to the throw only when the recycler view is missing.
    missingId: {
      id = R.id.fragmentMoreOptionsConfigVariablesRecyclerView;
      PGSRecyclerView fragmentMoreOptionsConfigVariablesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreOptionsConfigVariablesRecyclerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new FragmentMoreOptionsConfigVariablesBinding((LinearLayout) rootView, fragmentMoreOptionsConfigVariablesRecyclerView);
    }
    // The id left by the failed lookup is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
