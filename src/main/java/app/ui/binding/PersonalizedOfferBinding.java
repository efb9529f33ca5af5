/*
 * Binds a FrameLayout root from R.layout.fragment_personalized_offer that hosts two Jetpack
 * Compose views: one for the top bar and one for the main layout. bind finds both ComposeViews by
 * ID, or throws naming the ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renbefen.pegasus.R;

public final class PersonalizedOfferBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is looked up by fragmentSouvenirTicketLayout, not by an ID derived from its own
   * name. Renaming that ID in the layout also requires changing bind.
   */
  @NonNull
  public final ComposeView layoutView;

  @NonNull
  public final ComposeView topBarView;

  public PersonalizedOfferBinding(@NonNull FrameLayout rootView, @NonNull ComposeView layoutView,
      @NonNull ComposeView topBarView) {
    this.rootView = rootView;
    this.layoutView = layoutView;
    this.topBarView = topBarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalized_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedOfferBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is not found.
    int id;
    missingId: {
      id = R.id.fragmentSouvenirTicketLayout;
      ComposeView layoutView = ViewBindings.findChildViewById(rootView, id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.fragmentSouvenirTicketTopBar;
      ComposeView topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException; the lookups above
      // never check the root's type.
      return new PersonalizedOfferBinding((FrameLayout) rootView, layoutView, topBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
