/*
 * Binds the fragment_more_options_contact_us layout, a LinearLayout root holding one recycler
 * view. inflate builds the view tree unattached and adds it to the parent only on request, and
 * bind checks that the recycler view exists before it builds the instance.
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

public final class ContactUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PGSRecyclerView fragmentMoreOptionsContactUsRecyclerView;

  public ContactUsBinding(@NonNull LinearLayout rootView,
      @NonNull PGSRecyclerView fragmentMoreOptionsContactUsRecyclerView) {
    this.rootView = rootView;
    this.fragmentMoreOptionsContactUsRecyclerView = fragmentMoreOptionsContactUsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is done by the addView call below
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_more_options_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsBinding bind(@NonNull View rootView) {
    // id holds the looked-up view, reported if that view is missing.
    int id;
    // There is only one lookup, so on failure the message always names
    // fragmentMoreOptionsContactUsRecyclerView.
    missingId: {
      id = R.id.fragmentMoreOptionsContactUsRecyclerView;
      PGSRecyclerView fragmentMoreOptionsContactUsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreOptionsContactUsRecyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root is
      // of another type.
      return new ContactUsBinding((LinearLayout) rootView,
          fragmentMoreOptionsContactUsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
