/*
 * Binds the general information screen, which holds a recycler view and a version number text view
 * under a LinearLayout root. Both inflate overloads build the tree from the fragment layout and
 * hand the root to bind. bind finds both children in order and throws with the resource name of
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberix.mea.pegasus.ui.common.PGSRecyclerView;
import com.lorberix.mea.pegasus.ui.common.PGSTextView;
import com.renbefen.pegasus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoreOptionsGeneralInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSRecyclerView recyclerView;

  @NonNull
  public final PGSTextView versionNumber;

  public MoreOptionsGeneralInformationBinding(@NonNull LinearLayout rootView,
      @NonNull PGSRecyclerView recyclerView, @NonNull PGSTextView versionNumber) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.versionNumber = versionNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout params and nothing is attached.
   */
  @NonNull
  public static MoreOptionsGeneralInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreOptionsGeneralInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_more_options_general_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not parent, so only the new tree is searched.
    return bind(root);
  }

  @NonNull
  public static MoreOptionsGeneralInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler view is looked up first, so when both children are missing the error names
      // the recycler view.
      id = R.id.fragmentMoreOptionsGeneralInformationRecyclerView;
      PGSRecyclerView recyclerView = (PGSRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.fragmentMoreOptionsGeneralInformationVersionNumber;
      PGSTextView versionNumber = (PGSTextView) ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MoreOptionsGeneralInformationBinding((LinearLayout) rootView, recyclerView, versionNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
